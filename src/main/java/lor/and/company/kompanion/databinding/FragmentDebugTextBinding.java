/*
 * Wraps the root ConstraintLayout of the fragment_debug_text layout, which exposes no child views.
 * Callers either inflate the layout through one of the two inflate methods or pass an already
 * inflated root to bind, then read it back through getRoot.
 */
package lor.and.company.kompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import lor.and.company.kompanion.R;

public final class FragmentDebugTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentDebugTextBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDebugTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDebugTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_debug_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDebugTextBinding bind(@NonNull View rootView) {
    // The explicit check makes a null root fail with the message rootView. A non-null root that is
    // not a ConstraintLayout fails at the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentDebugTextBinding((ConstraintLayout) rootView);
  }
}

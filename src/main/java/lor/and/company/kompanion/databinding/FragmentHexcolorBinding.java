/*
 * Holds typed references to a text field and its container in the fragment_hexcolor layout, whose
 * root is a LinearLayout. Both inflate methods end in bind, which finds each child by id. It
 * either returns a binding with every field set or throws a NullPointerException naming the first
 * id it could not find.
 */
package lor.and.company.kompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import lor.and.company.kompanion.R;

public final class FragmentHexcolorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText globalEdit;

  @NonNull
  public final TextInputLayout globalEditContainer;

  private FragmentHexcolorBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText globalEdit, @NonNull TextInputLayout globalEditContainer) {
    this.rootView = rootView;
    this.globalEdit = globalEdit;
    this.globalEditContainer = globalEditContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHexcolorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater with attach set to false, so the root gets layout params
   * from it without being added. When attachToParent is true the view is added here, so parent
   * must then be non-null.
   */
  @NonNull
  public static FragmentHexcolorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_hexcolor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHexcolorBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: id is set before each lookup, so a break leaves it holding the missing view's
    // id. For example, if global_edit exists but global_edit_container does not, the message names
    // global_edit_container.
    missingId: {
      id = R.id.global_edit;
      TextInputEditText globalEdit = ViewBindings.findChildViewById(rootView, id);
      if (globalEdit == null) {
        break missingId;
      }

      id = R.id.global_edit_container;
      TextInputLayout globalEditContainer = ViewBindings.findChildViewById(rootView, id);
      if (globalEditContainer == null) {
        break missingId;
      }

      return new FragmentHexcolorBinding((LinearLayout) rootView, globalEdit, globalEditContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

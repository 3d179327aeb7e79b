/*
 * Holds the fragment_variables layout's views: a ConstraintLayout root with an ImageView, a
 * RecyclerView list and a TextView title. bind resolves the three children in order and throws
 * naming the first missing one; otherwise it builds the holder through the private constructor.
 * The inflate overloads reach the same result starting from a LayoutInflater.
 */
package lor.and.company.kompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lor.and.company.kompanion.R;

public final class FragmentVariablesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView title3;

  private FragmentVariablesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView6, @NonNull RecyclerView list, @NonNull TextView title3) {
    this.rootView = rootView;
    this.imageView6 = imageView6;
    this.list = list;
    this.title3 = title3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVariablesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVariablesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; with attachToParent true it must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_variables, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVariablesBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups decides which id is reported: if both list and title3 are missing, only
    // R.id.list appears in the message, since the block is left at the first failure.
    missingId: {
      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.title3;
      TextView title3 = ViewBindings.findChildViewById(rootView, id);
      if (title3 == null) {
        break missingId;
      }

      return new FragmentVariablesBinding((ConstraintLayout) rootView, imageView6, list, title3);
    }
    // Converts the failed id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the recycler_attribute_list layout, a LinearLayout root with the two TextViews attribute
 * and value. inflate builds the layout and calls bind, which finds both TextViews by id, throws
 * for the first one missing, and otherwise returns a holder with both fields set.
 */
package lor.and.company.kompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lor.and.company.kompanion.R;

public final class RecyclerAttributeListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView attribute;

  @NonNull
  public final TextView value;

  private RecyclerAttributeListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView attribute, @NonNull TextView value) {
    this.rootView = rootView;
    this.attribute = attribute;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerAttributeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerAttributeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params for that parent; attachment, if
    // wanted, is done by addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.recycler_attribute_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerAttributeListBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out on a null lookup leaves id at the failed id, which the code after the block
    // reports.
    missingId: {
      id = R.id.attribute;
      TextView attribute = ViewBindings.findChildViewById(rootView, id);
      if (attribute == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new RecyclerAttributeListBinding((LinearLayout) rootView, attribute, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the recycler_icon_pack_adder layout, a ConstraintLayout root holding a CheckBox, an
 * ImageView, a TextView and a LinearLayout, so each can be reached through a field. inflate
 * creates the layout and calls bind. bind searches for the four children in order, throws for the
 * first missing one, and otherwise builds the holder.
 */
package lor.and.company.kompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lor.and.company.kompanion.R;

public final class RecyclerIconPackAdderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView iconPackImage;

  @NonNull
  public final TextView iconPackName;

  @NonNull
  public final LinearLayout linearLayout3;

  /**
   * Only bind calls this, and only once all four lookups returned views.
   */
  private RecyclerIconPackAdderBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkBox, @NonNull ImageView iconPackImage, @NonNull TextView iconPackName,
      @NonNull LinearLayout linearLayout3) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.iconPackImage = iconPackImage;
    this.iconPackName = iconPackName;
    this.linearLayout3 = linearLayout3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerIconPackAdderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerIconPackAdderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only informs the root's layout params; attaching is a separate addView step
    // that assumes a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.recycler_icon_pack_adder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerIconPackAdderBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup jumps out of this block to the throw below with id still set to that
    // lookup's id, e.g. R.id.iconPackName when only the name view is absent.
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.iconPackImage;
      ImageView iconPackImage = ViewBindings.findChildViewById(rootView, id);
      if (iconPackImage == null) {
        break missingId;
      }

      id = R.id.iconPackName;
      TextView iconPackName = ViewBindings.findChildViewById(rootView, id);
      if (iconPackName == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      // Casting expects a ConstraintLayout root.
      return new RecyclerIconPackAdderBinding((ConstraintLayout) rootView, checkBox, iconPackImage,
          iconPackName, linearLayout3);
    }
    // Reports the failed id by its resource name instead of its raw int value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

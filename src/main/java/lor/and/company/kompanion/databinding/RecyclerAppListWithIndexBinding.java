/*
 * Holds the views of the recycler_app_list_with_index layout, a ConstraintLayout root with
 * appImage, appIndex and appName, for reuse without repeated lookups. inflate creates the layout
 * and passes its root to bind, which checks appImage, appIndex and appName in that order and
 * throws naming the first absent id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lor.and.company.kompanion.R;

public final class RecyclerAppListWithIndexBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView appImage;

  @NonNull
  public final TextView appIndex;

  @NonNull
  public final TextView appName;

  /**
   * Private so that instances come only from bind, with all three views verified non-null.
   */
  private RecyclerAppListWithIndexBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView appImage, @NonNull TextView appIndex, @NonNull TextView appName) {
    this.rootView = rootView;
    this.appImage = appImage;
    this.appIndex = appIndex;
    this.appName = appName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerAppListWithIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerAppListWithIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params to the root but is not attached here; the check below does
    // the attaching and requires a parent when attachToParent is true.
    View root = inflater.inflate(R.layout.recycler_app_list_with_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerAppListWithIndexBinding bind(@NonNull View rootView) {
    int id;
    // If appImage is found but appIndex is not, id is R.id.appIndex at the break and the message
    // names it; appName is then never searched.
    missingId: {
      id = R.id.appImage;
      ImageView appImage = ViewBindings.findChildViewById(rootView, id);
      if (appImage == null) {
        break missingId;
      }

      id = R.id.appIndex;
      TextView appIndex = ViewBindings.findChildViewById(rootView, id);
      if (appIndex == null) {
        break missingId;
      }

      id = R.id.appName;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      return new RecyclerAppListWithIndexBinding((ConstraintLayout) rootView, appImage, appIndex,
          appName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

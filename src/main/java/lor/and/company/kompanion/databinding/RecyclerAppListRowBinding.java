/*
 * Binds the recycler_app_list_row layout: a ConstraintLayout root with an ImageView and the two
 * TextViews appName and appPackage. bind requires all three children, then reuses the root as
 * appRowContainer, so that field and getRoot return the same object. The inflate overloads create
 * the layout first and then call bind.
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

public final class RecyclerAppListRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final TextView appName;

  @NonNull
  public final TextView appPackage;

  @NonNull
  public final ConstraintLayout appRowContainer;

  /**
   * appRowContainer and rootView are always the same instance when built by bind, the only caller.
   */
  private RecyclerAppListRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView appIcon, @NonNull TextView appName, @NonNull TextView appPackage,
      @NonNull ConstraintLayout appRowContainer) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.appName = appName;
    this.appPackage = appPackage;
    this.appRowContainer = appRowContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerAppListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerAppListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is separate from inflation: the parent only shapes the root's layout params, and
    // a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.recycler_app_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerAppListRowBinding bind(@NonNull View rootView) {
    int id;
    // Only the three children are searched; appRowContainer needs no lookup, so no missing-view
    // error can name it.
    missingId: {
      id = R.id.appIcon;
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.appName;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.appPackage;
      TextView appPackage = ViewBindings.findChildViewById(rootView, id);
      if (appPackage == null) {
        break missingId;
      }

      // The root view itself serves as the row container.
      ConstraintLayout appRowContainer = (ConstraintLayout) rootView;

      // A root that is not a ConstraintLayout already fails at the cast above, before this call.
      return new RecyclerAppListRowBinding((ConstraintLayout) rootView, appIcon, appName,
          appPackage, appRowContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

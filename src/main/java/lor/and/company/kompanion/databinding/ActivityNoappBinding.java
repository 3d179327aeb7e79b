/*
 * Binds the activity_noapp layout's seven child views to typed final fields. The inflate methods
 * build the tree from that layout and pass its root to bind. bind resolves each id in turn and
 * stops with an exception naming the first one it cannot find. Only when all seven resolve does it
 * call the private constructor.
 */
package lor.and.company.kompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lor.and.company.kompanion.R;

public final class ActivityNoappBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonNewapp;

  /**
   * Found by a child lookup, so it is a descendant of the root and a different object from
   * rootView, though both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView warningDescription;

  @NonNull
  public final TextView warningTitle;

  /**
   * Called only from bind, after every argument has been checked for null.
   */
  private ActivityNoappBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonNewapp,
      @NonNull ConstraintLayout header, @NonNull ImageView imageView5,
      @NonNull ImageView imageView6, @NonNull TextView title, @NonNull TextView warningDescription,
      @NonNull TextView warningTitle) {
    this.rootView = rootView;
    this.buttonNewapp = buttonNewapp;
    this.header = header;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.title = title;
    this.warningDescription = warningDescription;
    this.warningTitle = warningTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoappBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater keeps its return value the layout root. Attaching is done
   * afterwards by addView, which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static ActivityNoappBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_noapp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resource ids here use underscores, such as button_newapp, while the fields use camel case; a
   * failure message shows the resource form.
   */
  @NonNull
  public static ActivityNoappBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so the failure message can name it after a break.
    int id;
    missingId: {
      id = R.id.button_newapp;
      Button buttonNewapp = ViewBindings.findChildViewById(rootView, id);
      if (buttonNewapp == null) {
        break missingId;
      }

      id = R.id.header;
      ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.warning_description;
      TextView warningDescription = ViewBindings.findChildViewById(rootView, id);
      if (warningDescription == null) {
        break missingId;
      }

      id = R.id.warning_title;
      TextView warningTitle = ViewBindings.findChildViewById(rootView, id);
      if (warningTitle == null) {
        break missingId;
      }

      // Every lookup has succeeded here; the root must still be a ConstraintLayout for this cast
      // to pass.
      return new ActivityNoappBinding((ConstraintLayout) rootView, buttonNewapp, header, imageView5,
          imageView6, title, warningDescription, warningTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Failing at bind time guarantees that a constructed binding holds no null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * View binding for activity_app404: inflate builds the layout and passes it to bind, which looks
 * up the button and the two text views by id and wraps them with the ConstraintLayout root in
 * final fields. A layout lacking any of the three ids fails at once with that id's resource name.
 */
package lor.and.company.kompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lor.and.company.kompanion.R;

/**
 * References to activity_app404's views: the text views that name the missing app and the button
 * that picks a new one.
 */
public final class ActivityApp404Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonNewapp;

  @NonNull
  public final TextView warningDescription;

  @NonNull
  public final TextView warningPackage;

  private ActivityApp404Binding(@NonNull ConstraintLayout rootView, @NonNull Button buttonNewapp,
      @NonNull TextView warningDescription, @NonNull TextView warningPackage) {
    this.rootView = rootView;
    this.buttonNewapp = buttonNewapp;
    this.warningDescription = warningDescription;
    this.warningPackage = warningPackage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApp404Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApp404Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so layout params come from parent; attaching, if asked, is done by addView
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_app404, parent, false);
    if (attachToParent) {
      // addView attaches the root with the layout params built from parent during inflation.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApp404Binding bind(@NonNull View rootView) {
    // id holds the lookup in progress, so after a break it names the first missing view; ids after
    // it are not checked.
    int id;
    missingId: {
      id = R.id.button_newapp;
      Button buttonNewapp = ViewBindings.findChildViewById(rootView, id);
      if (buttonNewapp == null) {
        break missingId;
      }

      id = R.id.warning_description;
      TextView warningDescription = ViewBindings.findChildViewById(rootView, id);
      if (warningDescription == null) {
        break missingId;
      }

      id = R.id.warning_package;
      TextView warningPackage = ViewBindings.findChildViewById(rootView, id);
      if (warningPackage == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout whose root is another type throws
      // ClassCastException here.
      return new ActivityApp404Binding((ConstraintLayout) rootView, buttonNewapp,
          warningDescription, warningPackage);
    }
    // getResourceName gives the full package:type/entry name for the message, such as the
    // package's id/warning_package.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

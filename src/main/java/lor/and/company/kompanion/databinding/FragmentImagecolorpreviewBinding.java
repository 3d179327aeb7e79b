/*
 * Binds the fragment_imagecolorpreview layout under a ConstraintLayout root. It exposes a close
 * image, a CardView, several LinearLayouts, and two groups of four plain Views, dark1 to dark4 and
 * light1 to light4, each group matched by name with a LinearLayout called dark or light. inflate
 * hands the inflated root to bind. bind looks up all fourteen children by id in field order and
 * constructs the binding only when none is missing; otherwise it throws with the missing id's
 * resource name.
 */
package lor.and.company.kompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lor.and.company.kompanion.R;

public final class FragmentImagecolorpreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closePreview;

  @NonNull
  public final CardView colorPreivew;

  @NonNull
  public final LinearLayout colorPreviewHeader;

  @NonNull
  public final LinearLayout dark;

  /**
   * dark1 to dark4 and light1 to light4 are typed as plain View. The binding therefore places no
   * constraint on their widget class, and callers get only View methods unless they cast.
   */
  @NonNull
  public final View dark1;

  @NonNull
  public final View dark2;

  @NonNull
  public final View dark3;

  @NonNull
  public final View dark4;

  @NonNull
  public final LinearLayout light;

  @NonNull
  public final View light1;

  @NonNull
  public final View light2;

  @NonNull
  public final View light3;

  @NonNull
  public final View light4;

  @NonNull
  public final LinearLayout linearLayout8;

  private FragmentImagecolorpreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closePreview, @NonNull CardView colorPreivew,
      @NonNull LinearLayout colorPreviewHeader, @NonNull LinearLayout dark, @NonNull View dark1,
      @NonNull View dark2, @NonNull View dark3, @NonNull View dark4, @NonNull LinearLayout light,
      @NonNull View light1, @NonNull View light2, @NonNull View light3, @NonNull View light4,
      @NonNull LinearLayout linearLayout8) {
    this.rootView = rootView;
    this.closePreview = closePreview;
    this.colorPreivew = colorPreivew;
    this.colorPreviewHeader = colorPreviewHeader;
    this.dark = dark;
    this.dark1 = dark1;
    this.dark2 = dark2;
    this.dark3 = dark3;
    this.dark4 = dark4;
    this.light = light;
    this.light1 = light1;
    this.light2 = light2;
    this.light3 = light3;
    this.light4 = light4;
    this.linearLayout8 = linearLayout8;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImagecolorpreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImagecolorpreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. With attachToParent true, the root is added to parent
    // afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_imagecolorpreview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind accepts any root view. A root that is not a ConstraintLayout passes all the lookups and
   * then fails at the cast in the constructor call.
   */
  @NonNull
  public static FragmentImagecolorpreviewBinding bind(@NonNull View rootView) {
    int id;
    // The fourteen lookups run in declaration order and the first null breaks out. Later views are
    // never looked up, so only one missing id is ever reported.
    missingId: {
      id = R.id.closePreview;
      ImageView closePreview = ViewBindings.findChildViewById(rootView, id);
      if (closePreview == null) {
        break missingId;
      }

      id = R.id.colorPreivew;
      CardView colorPreivew = ViewBindings.findChildViewById(rootView, id);
      if (colorPreivew == null) {
        break missingId;
      }

      id = R.id.colorPreviewHeader;
      LinearLayout colorPreviewHeader = ViewBindings.findChildViewById(rootView, id);
      if (colorPreviewHeader == null) {
        break missingId;
      }

      id = R.id.dark;
      LinearLayout dark = ViewBindings.findChildViewById(rootView, id);
      if (dark == null) {
        break missingId;
      }

      id = R.id.dark1;
      // findChildViewById is generic, so for these plain View fields no narrowing cast can fail;
      // only presence is checked.
      View dark1 = ViewBindings.findChildViewById(rootView, id);
      if (dark1 == null) {
        break missingId;
      }

      id = R.id.dark2;
      View dark2 = ViewBindings.findChildViewById(rootView, id);
      if (dark2 == null) {
        break missingId;
      }

      id = R.id.dark3;
      View dark3 = ViewBindings.findChildViewById(rootView, id);
      if (dark3 == null) {
        break missingId;
      }

      id = R.id.dark4;
      View dark4 = ViewBindings.findChildViewById(rootView, id);
      if (dark4 == null) {
        break missingId;
      }

      id = R.id.light;
      LinearLayout light = ViewBindings.findChildViewById(rootView, id);
      if (light == null) {
        break missingId;
      }

      id = R.id.light1;
      View light1 = ViewBindings.findChildViewById(rootView, id);
      if (light1 == null) {
        break missingId;
      }

      id = R.id.light2;
      View light2 = ViewBindings.findChildViewById(rootView, id);
      if (light2 == null) {
        break missingId;
      }

      id = R.id.light3;
      View light3 = ViewBindings.findChildViewById(rootView, id);
      if (light3 == null) {
        break missingId;
      }

      id = R.id.light4;
      View light4 = ViewBindings.findChildViewById(rootView, id);
      if (light4 == null) {
        break missingId;
      }

      id = R.id.linearLayout8;
      LinearLayout linearLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout8 == null) {
        break missingId;
      }

      // The eight dark and light views are all typed View, so swapping two of them in this call
      // would compile but bind the wrong views. Keep the order aligned with the constructor
      // parameters.
      return new FragmentImagecolorpreviewBinding((ConstraintLayout) rootView, closePreview,
          colorPreivew, colorPreviewHeader, dark, dark1, dark2, dark3, dark4, light, light1, light2,
          light3, light4, linearLayout8);
    }
    // For example, if dark3 is missing while every view looked up before it exists, id still
    // equals R.id.dark3 and the exception message ends in id/dark3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

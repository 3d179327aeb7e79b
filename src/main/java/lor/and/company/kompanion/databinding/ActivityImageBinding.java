/*
 * Binds the views of the activity_image layout to typed fields, so callers reach them without
 * doing their own lookups. A caller either inflates the layout through one of the two inflate
 * methods, which both end in bind, or passes an already inflated root straight to bind. bind
 * resolves every required child by id in a fixed order. It builds the object through the private
 * constructor only once all of them are found, and the first absent id aborts it with an exception
 * naming that id. All fields are final, so each instance reflects one inflated view tree and never
 * changes.
 */
package lor.and.company.kompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;

import lor.and.company.kompanion.R;
import lor.and.company.kompanion.views.VisibleSelectorView;

/**
 * The class is final and its constructor private, so bind is the only way to get an instance.
 */
public final class ActivityImageBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton apply;

  @NonNull
  public final MaterialButton cancel;

  @NonNull
  public final CardView card;

  @NonNull
  public final Slider chromaMultiplier;

  @NonNull
  public final ImageView closePreview;

  @NonNull
  public final VisibleSelectorView colorMethod;

  @NonNull
  public final CardView colorPreivew;

  @NonNull
  public final LinearLayout colorPreviewHeader;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final LinearLayout dark;

  @NonNull
  public final View dark1;

  @NonNull
  public final View dark2;

  @NonNull
  public final View dark3;

  @NonNull
  public final View dark4;

  /**
   * Not a separate child: bind passes the root view itself here, so this field and getRoot return
   * the same object.
   */
  @NonNull
  public final ConstraintLayout editGlobalLayout;

  @NonNull
  public final ProgressBar imageProgress;

  @NonNull
  public final ImageView imageView6;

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
  public final LinearLayout linearLayout4;

  @NonNull
  public final LinearLayout linearLayout8;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final MaterialButton previewColors;

  @NonNull
  public final View previewOverlay;

  @NonNull
  public final Button resetColors;

  @NonNull
  public final LinearLayout saturationContainer;

  @NonNull
  public final RecyclerView swatchView;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView title;

  /**
   * Only reached from bind after every lookup has returned a view, so each argument is non-null;
   * the constructor just stores them and checks nothing itself.
   */
  private ActivityImageBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton apply,
      @NonNull MaterialButton cancel, @NonNull CardView card, @NonNull Slider chromaMultiplier,
      @NonNull ImageView closePreview, @NonNull VisibleSelectorView colorMethod,
      @NonNull CardView colorPreivew, @NonNull LinearLayout colorPreviewHeader,
      @NonNull LinearLayout contentView, @NonNull LinearLayout dark, @NonNull View dark1,
      @NonNull View dark2, @NonNull View dark3, @NonNull View dark4,
      @NonNull ConstraintLayout editGlobalLayout, @NonNull ProgressBar imageProgress,
      @NonNull ImageView imageView6, @NonNull LinearLayout light, @NonNull View light1,
      @NonNull View light2, @NonNull View light3, @NonNull View light4,
      @NonNull LinearLayout linearLayout4, @NonNull LinearLayout linearLayout8,
      @NonNull TextView loadingText, @NonNull LinearLayout loadingView,
      @NonNull MaterialButton previewColors, @NonNull View previewOverlay,
      @NonNull Button resetColors, @NonNull LinearLayout saturationContainer,
      @NonNull RecyclerView swatchView, @NonNull TextView textView13, @NonNull TextView textView15,
      @NonNull TextView textView17, @NonNull TextView title) {
    this.rootView = rootView;
    this.apply = apply;
    this.cancel = cancel;
    this.card = card;
    this.chromaMultiplier = chromaMultiplier;
    this.closePreview = closePreview;
    this.colorMethod = colorMethod;
    this.colorPreivew = colorPreivew;
    this.colorPreviewHeader = colorPreviewHeader;
    this.contentView = contentView;
    this.dark = dark;
    this.dark1 = dark1;
    this.dark2 = dark2;
    this.dark3 = dark3;
    this.dark4 = dark4;
    this.editGlobalLayout = editGlobalLayout;
    this.imageProgress = imageProgress;
    this.imageView6 = imageView6;
    this.light = light;
    this.light1 = light1;
    this.light2 = light2;
    this.light3 = light3;
    this.light4 = light4;
    this.linearLayout4 = linearLayout4;
    this.linearLayout8 = linearLayout8;
    this.loadingText = loadingText;
    this.loadingView = loadingView;
    this.previewColors = previewColors;
    this.previewOverlay = previewOverlay;
    this.resetColors = resetColors;
    this.saturationContainer = saturationContainer;
    this.swatchView = swatchView;
    this.textView13 = textView13;
    this.textView15 = textView15;
    this.textView17 = textView17;
    this.title = title;
  }

  /**
   * Narrows the View return type of the ViewBinding interface to ConstraintLayout, so callers can
   * use the root's layout API without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to derive layout params from, so the root has
   * none until it is added to some parent.
   */
  @NonNull
  public static ActivityImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so the root's layout params come from it; attaching
   * happens afterwards by hand. An attachToParent of true requires a non-null parent, because
   * addView is then called on it.
   */
  @NonNull
  public static ActivityImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false must stay: with attachToRoot true the inflater returns the parent instead of the
    // layout root, and bind needs the layout root.
    View root = inflater.inflate(R.layout.activity_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing id throws with the root already placed in the
    // parent.
    return bind(root);
  }

  /**
   * Accepts a root inflated elsewhere; it must be a ConstraintLayout, or the casts below throw
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static ActivityImageBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it still holds the id that failed and the
    // message below can name it.
    int id;
    // Breaking out of this labeled block is the single failure path; the block ends in a return,
    // so control reaches the code after it only through a break.
    missingId: {
      id = R.id.apply;
      // findChildViewById searches the descendants of the root, not the root itself, and returns
      // null when none has the id. Its generic result is unchecked, so a view of the wrong class
      // fails here with ClassCastException. Lookups run in a fixed order and only the first absent
      // id is reported; with both apply and title gone, the message names apply.
      MaterialButton apply = ViewBindings.findChildViewById(rootView, id);
      if (apply == null) {
        break missingId;
      }

      id = R.id.cancel;
      MaterialButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.chromaMultiplier;
      Slider chromaMultiplier = ViewBindings.findChildViewById(rootView, id);
      if (chromaMultiplier == null) {
        break missingId;
      }

      id = R.id.closePreview;
      ImageView closePreview = ViewBindings.findChildViewById(rootView, id);
      if (closePreview == null) {
        break missingId;
      }

      id = R.id.colorMethod;
      VisibleSelectorView colorMethod = ViewBindings.findChildViewById(rootView, id);
      if (colorMethod == null) {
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

      id = R.id.contentView;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.dark;
      LinearLayout dark = ViewBindings.findChildViewById(rootView, id);
      if (dark == null) {
        break missingId;
      }

      id = R.id.dark1;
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

      // The root layout itself carries the editGlobalLayout id.
      ConstraintLayout editGlobalLayout = (ConstraintLayout) rootView;

      // editGlobalLayout needed no lookup, so id still holds dark4's value at this point; it is
      // overwritten here before any further break can read it.
      id = R.id.imageProgress;
      ProgressBar imageProgress = ViewBindings.findChildViewById(rootView, id);
      if (imageProgress == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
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

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.linearLayout8;
      LinearLayout linearLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout8 == null) {
        break missingId;
      }

      id = R.id.loadingText;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LinearLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.previewColors;
      MaterialButton previewColors = ViewBindings.findChildViewById(rootView, id);
      if (previewColors == null) {
        break missingId;
      }

      id = R.id.previewOverlay;
      View previewOverlay = ViewBindings.findChildViewById(rootView, id);
      if (previewOverlay == null) {
        break missingId;
      }

      id = R.id.resetColors;
      Button resetColors = ViewBindings.findChildViewById(rootView, id);
      if (resetColors == null) {
        break missingId;
      }

      id = R.id.saturationContainer;
      LinearLayout saturationContainer = ViewBindings.findChildViewById(rootView, id);
      if (saturationContainer == null) {
        break missingId;
      }

      id = R.id.swatchView;
      RecyclerView swatchView = ViewBindings.findChildViewById(rootView, id);
      if (swatchView == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.textView17;
      TextView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      // title is checked last, so its id appears in the message only when every other view was
      // found.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the root is cast again for the constructor's
      // rootView and passed a second time as editGlobalLayout.
      return new ActivityImageBinding((ConstraintLayout) rootView, apply, cancel, card,
          chromaMultiplier, closePreview, colorMethod, colorPreivew, colorPreviewHeader,
          contentView, dark, dark1, dark2, dark3, dark4, editGlobalLayout, imageProgress, imageView6,
          light, light1, light2, light3, light4, linearLayout4, linearLayout8, loadingText,
          loadingView, previewColors, previewOverlay, resetColors, saturationContainer, swatchView,
          textView13, textView15, textView17, title);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message; it
    // throws Resources.NotFoundException for an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, at bind time, keeps every field of a returned binding non-null; a layout
    // change that drops or renames one of these ids shows up as this exception, not as a later
    // null access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

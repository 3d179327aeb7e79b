/*
 * Binds the fragment_icon_pack_adder layout, rooted in a LinearLayout, and exposes thirteen child
 * views of mixed types: images, layouts, a RecyclerView, a ProgressBar and texts. inflate loads
 * the layout and hands the root to bind. bind looks up each view by id and constructs the binding
 * only if all thirteen are found; otherwise it throws, naming the missing id. Nothing is mutable
 * after construction.
 */
package lor.and.company.kompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lor.and.company.kompanion.R;

public final class FragmentIconPackAdderBinding implements ViewBinding {
  /**
   * The root is kept private and returned only through getRoot, typed as LinearLayout. bind casts
   * to that type, so a layout whose root is some other view fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * All thirteen public fields are final and non-null, because the private constructor is called
   * only from bind after each lookup has returned a view.
   */
  @NonNull
  public final ImageView apply;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final FrameLayout frameLayout3;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final RecyclerView iconPackSelectorRecyclerView;

  @NonNull
  public final ProgressBar imageProgress;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final LinearLayout noAppsLayout;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView title3;

  private FragmentIconPackAdderBinding(@NonNull LinearLayout rootView, @NonNull ImageView apply,
      @NonNull ImageView cancel, @NonNull FrameLayout frameLayout3,
      @NonNull ConstraintLayout header, @NonNull RecyclerView iconPackSelectorRecyclerView,
      @NonNull ProgressBar imageProgress, @NonNull ImageView imageView,
      @NonNull ImageView imageView6, @NonNull LinearLayout loadingLayout,
      @NonNull TextView loadingText, @NonNull LinearLayout noAppsLayout,
      @NonNull TextView textView2, @NonNull TextView title3) {
    this.rootView = rootView;
    this.apply = apply;
    this.cancel = cancel;
    this.frameLayout3 = frameLayout3;
    this.header = header;
    this.iconPackSelectorRecyclerView = iconPackSelectorRecyclerView;
    this.imageProgress = imageProgress;
    this.imageView = imageView;
    this.imageView6 = imageView6;
    this.loadingLayout = loadingLayout;
    this.loadingText = loadingText;
    this.noAppsLayout = noAppsLayout;
    this.textView2 = textView2;
    this.title3 = title3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: nothing is attached, and the root gets no layout params
   * derived from a parent.
   */
  @NonNull
  public static FragmentIconPackAdderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIconPackAdderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the root is added manually below. This way
    // bind always receives the layout root itself rather than the parent, which the inflater would
    // return when attaching.
    View root = inflater.inflate(R.layout.fragment_icon_pack_adder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIconPackAdderBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup, so breaking out of the block leaves id pointing at
    // the view that was not found. The lookups stop at the first miss.
    missingId: {
      id = R.id.apply;
      ImageView apply = ViewBindings.findChildViewById(rootView, id);
      if (apply == null) {
        break missingId;
      }

      id = R.id.cancel;
      ImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.frameLayout3;
      FrameLayout frameLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout3 == null) {
        break missingId;
      }

      id = R.id.header;
      // header is typed ConstraintLayout even though the root is a LinearLayout. Each field's
      // declared type must match the view in the layout, because the lookup's result is assigned
      // as that type and a mismatch throws a ClassCastException.
      ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.iconPackSelectorRecyclerView;
      RecyclerView iconPackSelectorRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (iconPackSelectorRecyclerView == null) {
        break missingId;
      }

      id = R.id.imageProgress;
      ProgressBar imageProgress = ViewBindings.findChildViewById(rootView, id);
      if (imageProgress == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.loadingText;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.noAppsLayout;
      LinearLayout noAppsLayout = ViewBindings.findChildViewById(rootView, id);
      if (noAppsLayout == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.title3;
      TextView title3 = ViewBindings.findChildViewById(rootView, id);
      if (title3 == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups have succeeded. The argument order must match the
      // constructor's parameter order, and several parameters share a type (ImageView, TextView,
      // LinearLayout), so swapping two of them would still compile.
      return new FragmentIconPackAdderBinding((LinearLayout) rootView, apply, cancel, frameLayout3,
          header, iconPackSelectorRecyclerView, imageProgress, imageView, imageView6, loadingLayout,
          loadingText, noAppsLayout, textView2, title3);
    }
    // Reached only through break. For example, with loadingText absent but every earlier view
    // present, id equals R.id.loadingText and the message ends in id/loadingText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

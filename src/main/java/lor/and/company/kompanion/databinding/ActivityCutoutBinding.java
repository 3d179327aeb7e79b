/*
 * View binding for activity_cutout: inflate creates the layout, and bind resolves seven child
 * views by id and keeps them in final fields beside the FrameLayout root. The binding adds nothing
 * beyond the lookup; callers use the fields directly for as long as the views live.
 */
package lor.and.company.kompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import lor.and.company.kompanion.R;

/**
 * References to activity_cutout's views. The three preview strips are direct children of the
 * FrameLayout root, so they take FrameLayout.LayoutParams.
 */
public final class ActivityCutoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton apply;

  @NonNull
  public final MaterialButton cancel;

  /**
   * The three preview strips are typed as plain View, so only View methods apply to them without a
   * cast.
   */
  @NonNull
  public final View nbSizePreview;

  @NonNull
  public final View sbCutoutPreview;

  @NonNull
  public final View sbSizePreview;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Declared as ViewPager2; nothing here links the TabLayout to it.
   */
  @NonNull
  public final ViewPager2 viewPager;

  private ActivityCutoutBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton apply,
      @NonNull MaterialButton cancel, @NonNull View nbSizePreview, @NonNull View sbCutoutPreview,
      @NonNull View sbSizePreview, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.apply = apply;
    this.cancel = cancel;
    this.nbSizePreview = nbSizePreview;
    this.sbCutoutPreview = sbCutoutPreview;
    this.sbSizePreview = sbSizePreview;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCutoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCutoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so layout params come from parent; attaching, if asked, is done by addView
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_cutout, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; the root is then already in parent when bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCutoutBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message; the lookups stop at the first
    // one missing.
    int id;
    missingId: {
      id = R.id.apply;
      // findChildViewById searches below the root, so each view may sit at any depth under it, not
      // only as a direct child.
      MaterialButton apply = ViewBindings.findChildViewById(rootView, id);
      if (apply == null) {
        break missingId;
      }

      id = R.id.cancel;
      MaterialButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.nbSizePreview;
      // The lookups run in alphabetical order of the ids, so with several views missing the error
      // names the earliest, for example apply before cancel.
      View nbSizePreview = ViewBindings.findChildViewById(rootView, id);
      if (nbSizePreview == null) {
        break missingId;
      }

      id = R.id.sbCutoutPreview;
      View sbCutoutPreview = ViewBindings.findChildViewById(rootView, id);
      if (sbCutoutPreview == null) {
        break missingId;
      }

      id = R.id.sbSizePreview;
      View sbSizePreview = ViewBindings.findChildViewById(rootView, id);
      if (sbSizePreview == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws ClassCastException.
      return new ActivityCutoutBinding((FrameLayout) rootView, apply, cancel, nbSizePreview,
          sbCutoutPreview, sbSizePreview, tabLayout, viewPager);
    }
    // Reached only by a break; id then holds the first missing view, for example R.id.viewPager
    // when all six views before it were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

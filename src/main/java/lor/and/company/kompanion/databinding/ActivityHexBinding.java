/*
 * Wraps the inflated activity_hex layout so callers reach its six child views through typed fields
 * instead of looking each one up. inflate builds the view tree, adds it to a parent if asked, and
 * passes the root to bind. bind finds each required child by id and either returns a binding
 * holding all of them or throws, naming the first id it could not find. The references are set
 * once in the constructor and the binding holds no other state.
 */
package lor.and.company.kompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import lor.and.company.kompanion.R;

/**
 * References to activity_hex's views: the two colour swatches, the tabbed pager of editors and the
 * footer buttons.
 */
public final class ActivityHexBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton apply;

  @NonNull
  public final View beforeColor;

  @NonNull
  public final MaterialButton cancel;

  @NonNull
  public final View currentColor;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so an instance comes only from bind, which has already checked every child argument
   * for null.
   */
  private ActivityHexBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton apply,
      @NonNull View beforeColor, @NonNull MaterialButton cancel, @NonNull View currentColor,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.apply = apply;
    this.beforeColor = beforeColor;
    this.cancel = cancel;
    this.currentColor = currentColor;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the layout's root layout_ attributes are not resolved against any
   * container, and nothing is attached.
   */
  @NonNull
  public static ActivityHexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so layout params come from parent; attaching, if asked, is done by addView
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_hex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHexBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message; the lookups stop at the first
    // one missing.
    int id;
    missingId: {
      // Each id is assigned before its lookup, so when a break leaves the block, id still holds
      // the one that failed.
      id = R.id.apply;
      // findChildViewById searches the descendants of rootView, so the lookup depends on the
      // inflated tree containing the id.
      MaterialButton apply = ViewBindings.findChildViewById(rootView, id);
      if (apply == null) {
        break missingId;
      }

      id = R.id.beforeColor;
      View beforeColor = ViewBindings.findChildViewById(rootView, id);
      if (beforeColor == null) {
        break missingId;
      }

      id = R.id.cancel;
      MaterialButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.currentColor;
      View currentColor = ViewBindings.findChildViewById(rootView, id);
      if (currentColor == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // This is the last lookup. Getting past it means all six views were found, and the block
      // returns before reaching the throw.
      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after every child was found, so a root of another type
      // fails here with ClassCastException.
      return new ActivityHexBinding((LinearLayout) rootView, apply, beforeColor, cancel,
          currentColor, tabLayout, viewPager);
    }
    // getResourceName turns the int id into a readable name of the form package:id/entry, for
    // example ending in id/viewPager when the pager is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout variant that lacks one of these ids fails at bind time with this exception, not
    // later when the field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gathers the views of the fragment_notch layout into one holder: a ScrollView root with three
 * LinearLayout groups, two NumberRangeView pickers, three AutoCompleteTextView fields and two
 * TextViews. Inflation goes through inflate, which creates the layout and defers to bind. bind
 * checks the ten children in a fixed order and either returns a holder with every field set or
 * throws for the first missing id. The fields are final and public, so callers read them directly
 * after construction.
 */
package lor.and.company.kompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lor.and.company.kompanion.R;
import lor.and.company.kompanion.views.NumberRangeView;

public final class FragmentNotchBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout sbCutoutGroup;

  @NonNull
  public final AutoCompleteTextView sbCutoutPos;

  @NonNull
  public final NumberRangeView sbCutoutSizeRange;

  @NonNull
  public final AutoCompleteTextView sbCutoutType;

  @NonNull
  public final LinearLayout sbSizeGroup;

  @NonNull
  public final NumberRangeView sbSizeRange;

  @NonNull
  public final AutoCompleteTextView sbSizingStyle;

  @NonNull
  public final LinearLayout statusBarGroup;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView12;

  /**
   * Only bind constructs an instance, passing views it has already checked for null, so the ten
   * public fields are never null.
   */
  private FragmentNotchBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout sbCutoutGroup, @NonNull AutoCompleteTextView sbCutoutPos,
      @NonNull NumberRangeView sbCutoutSizeRange, @NonNull AutoCompleteTextView sbCutoutType,
      @NonNull LinearLayout sbSizeGroup, @NonNull NumberRangeView sbSizeRange,
      @NonNull AutoCompleteTextView sbSizingStyle, @NonNull LinearLayout statusBarGroup,
      @NonNull TextView textView10, @NonNull TextView textView12) {
    this.rootView = rootView;
    this.sbCutoutGroup = sbCutoutGroup;
    this.sbCutoutPos = sbCutoutPos;
    this.sbCutoutSizeRange = sbCutoutSizeRange;
    this.sbCutoutType = sbCutoutType;
    this.sbSizeGroup = sbSizeGroup;
    this.sbSizeRange = sbSizeRange;
    this.sbSizingStyle = sbSizingStyle;
    this.statusBarGroup = statusBarGroup;
    this.textView10 = textView10;
    this.textView12 = textView12;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root get layout params suited to that
    // parent; the addView below then attaches it when asked, and would fail with a null parent.
    View root = inflater.inflate(R.layout.fragment_notch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotchBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order, each writing its id first, and the first null result jumps
    // past the return to the throw, so later views are not searched. With sbCutoutType missing,
    // for instance, the exception names R.id.sbCutoutType and sbSizeGroup onward are never looked
    // up.
    missingId: {
      id = R.id.sb_cutout_group;
      LinearLayout sbCutoutGroup = ViewBindings.findChildViewById(rootView, id);
      if (sbCutoutGroup == null) {
        break missingId;
      }

      id = R.id.sbCutoutPos;
      AutoCompleteTextView sbCutoutPos = ViewBindings.findChildViewById(rootView, id);
      if (sbCutoutPos == null) {
        break missingId;
      }

      id = R.id.sbCutoutSizeRange;
      NumberRangeView sbCutoutSizeRange = ViewBindings.findChildViewById(rootView, id);
      if (sbCutoutSizeRange == null) {
        break missingId;
      }

      id = R.id.sbCutoutType;
      AutoCompleteTextView sbCutoutType = ViewBindings.findChildViewById(rootView, id);
      if (sbCutoutType == null) {
        break missingId;
      }

      id = R.id.sb_size_group;
      LinearLayout sbSizeGroup = ViewBindings.findChildViewById(rootView, id);
      if (sbSizeGroup == null) {
        break missingId;
      }

      id = R.id.sbSizeRange;
      NumberRangeView sbSizeRange = ViewBindings.findChildViewById(rootView, id);
      if (sbSizeRange == null) {
        break missingId;
      }

      id = R.id.sbSizingStyle;
      AutoCompleteTextView sbSizingStyle = ViewBindings.findChildViewById(rootView, id);
      if (sbSizingStyle == null) {
        break missingId;
      }

      id = R.id.statusBarGroup;
      LinearLayout statusBarGroup = ViewBindings.findChildViewById(rootView, id);
      if (statusBarGroup == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      // The root must be a ScrollView for this cast to succeed.
      return new FragmentNotchBinding((ScrollView) rootView, sbCutoutGroup, sbCutoutPos,
          sbCutoutSizeRange, sbCutoutType, sbSizeGroup, sbSizeRange, sbSizingStyle, statusBarGroup,
          textView10, textView12);
    }
    // Reached only via a break, with id set to the one whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

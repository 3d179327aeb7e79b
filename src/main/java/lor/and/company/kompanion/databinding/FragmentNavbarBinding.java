/*
 * Holds direct references to the views of the fragment_navbar layout so callers need no repeated
 * id lookups. Both inflate overloads build the layout and pass its root to bind. bind finds each
 * required child by id, throws on the first one missing, and otherwise fills the public final
 * fields once through the private constructor.
 */
package lor.and.company.kompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lor.and.company.kompanion.R;
import lor.and.company.kompanion.views.NumberRangeView;

public final class FragmentNavbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout navbarGroup;

  @NonNull
  public final NumberRangeView nbSizeRange;

  @NonNull
  public final LinearLayout nbSizingGroup;

  @NonNull
  public final AutoCompleteTextView nbSizingStyle;

  @NonNull
  public final TextView textView14;

  /**
   * Reached only from bind after every lookup succeeded, so each field holds a non-null view.
   */
  private FragmentNavbarBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout navbarGroup, @NonNull NumberRangeView nbSizeRange,
      @NonNull LinearLayout nbSizingGroup, @NonNull AutoCompleteTextView nbSizingStyle,
      @NonNull TextView textView14) {
    this.rootView = rootView;
    this.navbarGroup = navbarGroup;
    this.nbSizeRange = nbSizeRange;
    this.nbSizingGroup = nbSizingGroup;
    this.nbSizingStyle = nbSizingStyle;
    this.textView14 = textView14;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNavbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNavbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root, and attaching is done separately below,
    // so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_navbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNavbarBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this labeled block and skips the return; id still holds the
    // failed id, so the message names it, e.g. R.id.nbSizeRange if that view is absent.
    missingId: {
      id = R.id.navbarGroup;
      LinearLayout navbarGroup = ViewBindings.findChildViewById(rootView, id);
      if (navbarGroup == null) {
        break missingId;
      }

      id = R.id.nbSizeRange;
      NumberRangeView nbSizeRange = ViewBindings.findChildViewById(rootView, id);
      if (nbSizeRange == null) {
        break missingId;
      }

      id = R.id.nb_sizing_group;
      LinearLayout nbSizingGroup = ViewBindings.findChildViewById(rootView, id);
      if (nbSizingGroup == null) {
        break missingId;
      }

      id = R.id.nbSizingStyle;
      AutoCompleteTextView nbSizingStyle = ViewBindings.findChildViewById(rootView, id);
      if (nbSizingStyle == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new FragmentNavbarBinding((LinearLayout) rootView, navbarGroup, nbSizeRange,
          nbSizingGroup, nbSizingStyle, textView14);
    }
    // getResourceName turns the id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

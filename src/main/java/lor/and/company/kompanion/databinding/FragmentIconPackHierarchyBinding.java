/*
 * Binds the fragment_icon_pack_hierarchy layout under a ConstraintLayout root and exposes nine
 * children, including a FloatingActionButton and a DragSortListView. The two inflate methods
 * converge on bind. bind resolves every child by id in a fixed order and either builds the binding
 * or throws a NullPointerException naming the first missing id. Once built, the object only hands
 * out final references to those views.
 */
package lor.and.company.kompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mobeta.android.dslv.DragSortListView;

import lor.and.company.kompanion.R;

public final class FragmentIconPackHierarchyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addIconPack;

  @NonNull
  public final FloatingActionButton apply;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView6;

  /**
   * The field is named list because its id is the platform's android.R.id.list, not an id from the
   * app's own R class.
   */
  @NonNull
  public final DragSortListView list;

  @NonNull
  public final LinearLayout noAppsLayout;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView title3;

  private FragmentIconPackHierarchyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addIconPack, @NonNull FloatingActionButton apply,
      @NonNull ConstraintLayout header, @NonNull ImageView imageView,
      @NonNull ImageView imageView6, @NonNull DragSortListView list,
      @NonNull LinearLayout noAppsLayout, @NonNull TextView textView2, @NonNull TextView title3) {
    this.rootView = rootView;
    this.addIconPack = addIconPack;
    this.apply = apply;
    this.header = header;
    this.imageView = imageView;
    this.imageView6 = imageView6;
    this.list = list;
    this.noAppsLayout = noAppsLayout;
    this.textView2 = textView2;
    this.title3 = title3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIconPackHierarchyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIconPackHierarchyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for the root
    // from parent without adding it. The explicit addView below does the attaching, and the
    // inflater's return value stays the layout root that bind expects.
    View root = inflater.inflate(R.layout.fragment_icon_pack_hierarchy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIconPackHierarchyBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the single exit for failures: any null lookup breaks out with id still
    // holding that lookup's id.
    missingId: {
      id = R.id.addIconPack;
      ImageView addIconPack = ViewBindings.findChildViewById(rootView, id);
      if (addIconPack == null) {
        break missingId;
      }

      id = R.id.apply;
      FloatingActionButton apply = ViewBindings.findChildViewById(rootView, id);
      if (apply == null) {
        break missingId;
      }

      id = R.id.header;
      ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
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

      // This lookup uses android.R.id.list, so the layout must give the DragSortListView the
      // platform list id. If that view is missing, getResourceName reports it under the android
      // package, ending in id/list.
      id = android.R.id.list;
      DragSortListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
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

      // The cast happens here rather than at the top, so a missing child is reported before a root
      // of the wrong type. A root that is not a ConstraintLayout throws a ClassCastException at
      // this point.
      return new FragmentIconPackHierarchyBinding((ConstraintLayout) rootView, addIconPack, apply,
          header, imageView, imageView6, list, noAppsLayout, textView2, title3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

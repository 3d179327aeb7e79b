/*
 * Binds the activity_main layout's views to typed final fields. inflate builds the tree and hands
 * its root to bind, which looks up each required child id in order. bind either returns a filled
 * binding or throws naming the first id it cannot find. No field here is the root itself; each
 * comes from a child lookup below the root.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import lor.and.company.kompanion.R;

/**
 * Instances come only from bind, since the constructor is private.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView app;

  @NonNull
  public final MaterialButton apply;

  @NonNull
  public final CardView debug;

  @NonNull
  public final CardView iconPack;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final LinearLayout linearLayout6;

  @NonNull
  public final LinearLayout mainheader;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView8;

  /**
   * Stores views that bind already found non-null; nothing is checked here.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull CardView app,
      @NonNull MaterialButton apply, @NonNull CardView debug, @NonNull CardView iconPack,
      @NonNull ImageView imageView2, @NonNull LinearLayout linearLayout6,
      @NonNull LinearLayout mainheader, @NonNull TextView textView10, @NonNull TextView textView8) {
    this.rootView = rootView;
    this.app = app;
    this.apply = apply;
    this.debug = debug;
    this.iconPack = iconPack;
    this.imageView2 = imageView2;
    this.linearLayout6 = linearLayout6;
    this.mainheader = mainheader;
    this.textView10 = textView10;
    this.textView8 = textView8;
  }

  /**
   * Returns the root typed as ConstraintLayout; bind's cast of the root is where a root of another
   * type would fail.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the root itself. When attachToParent is true this method adds the
   * root, which requires a non-null parent. The parent is still passed so the root's layout params
   * are derived from it.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks nine ids in the order app, apply, debug, iconPack, imageView2, linearLayout6,
   * mainheader, textView10, textView8. With both debug and mainheader absent, the message names
   * debug only.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it holds the id that failed.
    int id;
    missingId: {
      id = R.id.app;
      CardView app = ViewBindings.findChildViewById(rootView, id);
      if (app == null) {
        break missingId;
      }

      id = R.id.apply;
      MaterialButton apply = ViewBindings.findChildViewById(rootView, id);
      if (apply == null) {
        break missingId;
      }

      id = R.id.debug;
      CardView debug = ViewBindings.findChildViewById(rootView, id);
      if (debug == null) {
        break missingId;
      }

      id = R.id.iconPack;
      CardView iconPack = ViewBindings.findChildViewById(rootView, id);
      if (iconPack == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.linearLayout6;
      LinearLayout linearLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout6 == null) {
        break missingId;
      }

      id = R.id.mainheader;
      LinearLayout mainheader = ViewBindings.findChildViewById(rootView, id);
      if (mainheader == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind was given a root that is not a
      // ConstraintLayout.
      return new ActivityMainBinding((ConstraintLayout) rootView, app, apply, debug, iconPack,
          imageView2, linearLayout6, mainheader, textView10, textView8);
    }
    // Resolves the failed id to its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a returned binding never holds a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

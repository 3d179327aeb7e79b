/*
 * Binds the activity_text layout's views to typed final fields. inflate builds the tree and passes
 * the root to bind. bind finds each required child by id in order and takes the root itself as
 * editGlobalLayout. It then either returns a complete binding through the private constructor or
 * throws naming the first id not found. The root appears twice, as rootView behind getRoot and as
 * editGlobalLayout.
 */
package lor.and.company.kompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import lor.and.company.kompanion.R;

public final class ActivityTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button apply;

  @NonNull
  public final Button cancel;

  @NonNull
  public final CardView card;

  /**
   * The same object as rootView, not a separate child view.
   */
  @NonNull
  public final ConstraintLayout editGlobalLayout;

  @NonNull
  public final TextInputEditText globalEdit;

  @NonNull
  public final TextInputLayout globalEditContainer;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final TextView title;

  /**
   * Called only from bind, once all lookups have returned non-null views.
   */
  private ActivityTextBinding(@NonNull ConstraintLayout rootView, @NonNull Button apply,
      @NonNull Button cancel, @NonNull CardView card, @NonNull ConstraintLayout editGlobalLayout,
      @NonNull TextInputEditText globalEdit,
      @NonNull TextInputLayout globalEditContainer, @NonNull ImageView imageView6,
      @NonNull LinearLayout linearLayout4, @NonNull TextView title) {
    this.rootView = rootView;
    this.apply = apply;
    this.cancel = cancel;
    this.card = card;
    this.editGlobalLayout = editGlobalLayout;
    this.globalEdit = globalEdit;
    this.globalEditContainer = globalEditContainer;
    this.imageView6 = imageView6;
    this.linearLayout4 = linearLayout4;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false, so the call returns the layout root, not the parent. When
   * attachToParent is true the root is then added by hand, which needs a non-null parent.
   */
  @NonNull
  public static ActivityTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTextBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it holds the id that failed.
    int id;
    missingId: {
      id = R.id.apply;
      Button apply = ViewBindings.findChildViewById(rootView, id);
      if (apply == null) {
        break missingId;
      }

      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      // bind does not look this view up but casts the root itself, because findChildViewById
      // searches only below the root. A root of another type fails here with ClassCastException,
      // not with the missing-view message, and id is left unchanged.
      ConstraintLayout editGlobalLayout = (ConstraintLayout) rootView;

      id = R.id.global_edit;
      TextInputEditText globalEdit = ViewBindings.findChildViewById(rootView, id);
      if (globalEdit == null) {
        break missingId;
      }

      id = R.id.global_edit_container;
      // Checked after globalEdit, so if both are missing the message names global_edit.
      TextInputLayout globalEditContainer = ViewBindings.findChildViewById(rootView, id);
      if (globalEditContainer == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is passed both as rootView and, through
      // editGlobalLayout, a second time.
      return new ActivityTextBinding((ConstraintLayout) rootView, apply, cancel, card,
          editGlobalLayout, globalEdit, globalEditContainer, imageView6, linearLayout4, title);
    }
    // Turns the failed numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing at bind time guarantees every field of a returned binding is non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

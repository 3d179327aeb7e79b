/*
 * Binds the view_selector_item layout to its ConstraintLayout root, a View with id background and
 * a TextView with id text. The inflate methods build the tree and bind looks up both children,
 * then builds the binding only if both are found. Each field is final and set once by the private
 * constructor. A missing id, or a root of another type, makes bind throw.
 */
package lor.and.company.kompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lor.and.company.kompanion.R;

public final class ViewSelectorItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View background;

    @NonNull
    public final TextView text;

    private ViewSelectorItemBinding(@NonNull ConstraintLayout rootView, @NonNull View background,
            @NonNull TextView text) {
        this.rootView = rootView;
        this.background = background;
        this.text = text;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSelectorItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the item root keeps default layout params and stays detached; the caller
        // attaches getRoot().
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSelectorItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching by hand below keeps bind working on the item root rather than the parent,
        // while the parent still sets the root's layout params. With attachToParent true the
        // parent must not be null.
        View root = inflater.inflate(R.layout.view_selector_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSelectorItemBinding bind(@NonNull View rootView) {
        // On a missing view, break out with its id for the error message.
        int id;
        // background is checked before text, so a layout missing both reports background.
        missingId: {
            id = R.id.background;
            View background = ViewBindings.findChildViewById(rootView, id);
            if (background == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the bound root is not a ConstraintLayout.
            return new ViewSelectorItemBinding((ConstraintLayout) rootView, background, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

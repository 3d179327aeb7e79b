/*
 * Binds the view_selector layout to its RelativeLayout root, a LinearLayout with id container and
 * a View with id view. The inflate methods build the tree and bind resolves both children before
 * creating the binding. Both fields are final and non-null once built. If either id is missing, or
 * the root is not a RelativeLayout, bind throws.
 */
package lor.and.company.kompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lor.and.company.kompanion.R;

public final class ViewSelectorBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final View view;

    private ViewSelectorBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout container,
            @NonNull View view) {
        this.rootView = rootView;
        this.container = container;
        this.view = view;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSelectorBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is inflated with default layout params and not attached to any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSelectorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach here so that bind receives the inflated root; the parent
        // only supplies layout params. A null parent with attachToParent true throws at addView.
        View root = inflater.inflate(R.layout.view_selector, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSelectorBinding bind(@NonNull View rootView) {
        // On a missing view, break out with its id for the error message.
        int id;
        // container is looked up before view, so when both are missing the message names
        // container.
        missingId: {
            id = R.id.container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the bound root is not a RelativeLayout.
            return new ViewSelectorBinding((RelativeLayout) rootView, container, view);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

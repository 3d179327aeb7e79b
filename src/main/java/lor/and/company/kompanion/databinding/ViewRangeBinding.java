/*
 * Binds the view_range layout to a ConstraintLayout root holding four MaterialButtons and a
 * TextView. Both inflate methods build the tree and pass it to bind, which resolves all five
 * children by id, in field order, before the private constructor runs. Each field is final and
 * non-null once built, so code holding the binding can use every child without checks. Any missing
 * id or a root of another type makes bind throw, so a partly bound range view is never returned.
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

import com.google.android.material.button.MaterialButton;

import lor.and.company.kompanion.R;

public final class ViewRangeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The four button fields are distinct views with their own ids; callers must use each by its
     * own name, since swapping ids in the layout would silently swap which button each field
     * refers to.
     */
    @NonNull
    public final MaterialButton back;

    @NonNull
    public final MaterialButton bback;

    @NonNull
    public final MaterialButton fforward;

    @NonNull
    public final MaterialButton forward;

    @NonNull
    public final TextView valView;

    private ViewRangeBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton back,
            @NonNull MaterialButton bback, @NonNull MaterialButton fforward,
            @NonNull MaterialButton forward, @NonNull TextView valView) {
        this.rootView = rootView;
        this.back = back;
        this.bback = bback;
        this.fforward = fforward;
        this.forward = forward;
        this.valView = valView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewRangeBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds the tree with default layout params and no parent; the root stays detached until
        // the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewRangeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching keeps the returned view the layout root, which bind needs.
        // The parent still shapes the root's layout params. It must not be null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.view_range, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewRangeBinding bind(@NonNull View rootView) {
        // On a missing view, break out with its id for the error message.
        int id;
        // Lookups stop at the first miss, so with fforward and valView both absent the error names
        // fforward.
        missingId: {
            id = R.id.back;
            MaterialButton back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.bback;
            MaterialButton bback = ViewBindings.findChildViewById(rootView, id);
            if (bback == null) {
                break missingId;
            }

            id = R.id.fforward;
            MaterialButton fforward = ViewBindings.findChildViewById(rootView, id);
            if (fforward == null) {
                break missingId;
            }

            id = R.id.forward;
            MaterialButton forward = ViewBindings.findChildViewById(rootView, id);
            if (forward == null) {
                break missingId;
            }

            id = R.id.valView;
            TextView valView = ViewBindings.findChildViewById(rootView, id);
            if (valView == null) {
                break missingId;
            }

            // The cast runs only after all five children are found, and it throws
            // ClassCastException if the root is not a ConstraintLayout.
            return new ViewRangeBinding((ConstraintLayout) rootView, back, bback, fforward, forward,
                    valView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

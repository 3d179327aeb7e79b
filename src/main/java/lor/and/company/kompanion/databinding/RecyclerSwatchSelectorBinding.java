/*
 * Binds the recycler_swatch_selector layout to typed fields for its SquareRelativeLayout root and
 * seven child views: one plain View, two ConstraintLayouts, two ImageViews and two more plain
 * Views. Both inflate methods build the tree and pass it to bind, which resolves each child by id
 * before the private constructor is called. The binding therefore either holds a reference for
 * every child or is never created. Because each field is final, a binding cannot be pointed at a
 * different tree after it is made.
 */
package lor.and.company.kompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lor.and.company.kompanion.R;
import lor.and.company.kompanion.views.SquareRelativeLayout;

/**
 * Fields are public and final, so callers read the views directly; there are no setters and the
 * only way to build an instance is bind.
 */
public final class RecyclerSwatchSelectorBinding implements ViewBinding {
    @NonNull
    private final SquareRelativeLayout rootView;

    @NonNull
    public final View colorHolder;

    @NonNull
    public final ConstraintLayout contrastBlack;

    @NonNull
    public final ConstraintLayout contrastWhite;

    @NonNull
    public final ImageView imageView3;

    @NonNull
    public final ImageView imageView4;

    @NonNull
    public final View view2;

    @NonNull
    public final View view3;

    private RecyclerSwatchSelectorBinding(@NonNull SquareRelativeLayout rootView,
            @NonNull View colorHolder, @NonNull ConstraintLayout contrastBlack,
            @NonNull ConstraintLayout contrastWhite, @NonNull ImageView imageView3,
            @NonNull ImageView imageView4, @NonNull View view2, @NonNull View view3) {
        this.rootView = rootView;
        this.colorHolder = colorHolder;
        this.contrastBlack = contrastBlack;
        this.contrastWhite = contrastWhite;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.view2 = view2;
        this.view3 = view3;
    }

    @Override
    @NonNull
    public SquareRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerSwatchSelectorBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root detached with default layout params; the caller adds getRoot() wherever
        // the swatch is shown.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerSwatchSelectorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here, which keeps the returned view the layout's own root
        // for bind. Passing the parent still builds the root's layout params for that parent. A
        // null parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.recycler_swatch_selector, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerSwatchSelectorBinding bind(@NonNull View rootView) {
        // On a missing view, break out with its id for the error message.
        int id;
        // The seven lookups run in field order and stop at the first miss, so with both imageView4
        // and view3 absent only imageView4 is reported.
        missingId: {
            id = R.id.colorHolder;
            View colorHolder = ViewBindings.findChildViewById(rootView, id);
            if (colorHolder == null) {
                break missingId;
            }

            id = R.id.contrastBlack;
            ConstraintLayout contrastBlack = ViewBindings.findChildViewById(rootView, id);
            if (contrastBlack == null) {
                break missingId;
            }

            id = R.id.contrastWhite;
            ConstraintLayout contrastWhite = ViewBindings.findChildViewById(rootView, id);
            if (contrastWhite == null) {
                break missingId;
            }

            id = R.id.imageView3;
            ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
            if (imageView3 == null) {
                break missingId;
            }

            id = R.id.imageView4;
            ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
            if (imageView4 == null) {
                break missingId;
            }

            id = R.id.view2;
            View view2 = ViewBindings.findChildViewById(rootView, id);
            if (view2 == null) {
                break missingId;
            }

            id = R.id.view3;
            View view3 = ViewBindings.findChildViewById(rootView, id);
            if (view3 == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the bound root is not a SquareRelativeLayout,
            // even when all seven children were found.
            return new RecyclerSwatchSelectorBinding((SquareRelativeLayout) rootView, colorHolder,
                    contrastBlack, contrastWhite, imageView3, imageView4, view2, view3);
        }
        // This is reached only through a break, so id holds the failing id. getResourceName turns
        // it into the full package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

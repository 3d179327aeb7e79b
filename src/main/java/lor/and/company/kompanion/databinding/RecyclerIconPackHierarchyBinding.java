/*
 * Binds the recycler_icon_pack_hierarchy layout to typed fields for its ConstraintLayout root and
 * four child views. Both inflate methods build the view tree and pass it to bind, which looks up
 * each child by id and only then calls the private constructor. Each field is final and set once,
 * so a binding stays tied to the tree it was made from. A layout whose root is not a
 * ConstraintLayout, or that lacks any of the four ids, makes bind throw instead of returning a
 * partial binding.
 */
package lor.and.company.kompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lor.and.company.kompanion.R;

public final class RecyclerIconPackHierarchyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView drag;

    @NonNull
    public final ImageView iconPackImage;

    @NonNull
    public final TextView iconPackName;

    @NonNull
    public final ImageView removePack;

    private RecyclerIconPackHierarchyBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView drag, @NonNull ImageView iconPackImage,
            @NonNull TextView iconPackName, @NonNull ImageView removePack) {
        this.rootView = rootView;
        this.drag = drag;
        this.iconPackImage = iconPackImage;
        this.iconPackName = iconPackName;
        this.removePack = removePack;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerIconPackHierarchyBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root view gets default layout params and is left detached; the caller
        // must add getRoot() to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerIconPackHierarchyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told never to attach, and the view is added by hand below, so bind
        // always receives the inflated root rather than the parent. The parent is still passed so
        // that the root's layout params are built for it. When attachToParent is true, parent must
        // not be null or addView throws.
        View root = inflater.inflate(R.layout.recycler_icon_pack_hierarchy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerIconPackHierarchyBinding bind(@NonNull View rootView) {
        // On a missing view, break out with its id for the error message.
        int id;
        // Lookups run in field order, so if both iconPackName and removePack are absent the error
        // names iconPackName.
        missingId: {
            id = R.id.drag;
            ImageView drag = ViewBindings.findChildViewById(rootView, id);
            if (drag == null) {
                break missingId;
            }

            id = R.id.iconPackImage;
            ImageView iconPackImage = ViewBindings.findChildViewById(rootView, id);
            if (iconPackImage == null) {
                break missingId;
            }

            id = R.id.iconPackName;
            TextView iconPackName = ViewBindings.findChildViewById(rootView, id);
            if (iconPackName == null) {
                break missingId;
            }

            id = R.id.removePack;
            ImageView removePack = ViewBindings.findChildViewById(rootView, id);
            if (removePack == null) {
                break missingId;
            }

            // The cast runs only after all four children are found, and it throws
            // ClassCastException if the bound root is not a ConstraintLayout.
            return new RecyclerIconPackHierarchyBinding((ConstraintLayout) rootView, drag,
                    iconPackImage, iconPackName, removePack);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the view_dropdown layout to a LinearLayout root and the TextInputLayout with id menu. The
 * inflate methods build the tree and bind checks that menu exists before making the binding, so
 * the menu field is never null. A root of another type, or a missing menu, makes bind throw.
 */
package lor.and.company.kompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import lor.and.company.kompanion.R;

public final class ViewDropdownBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextInputLayout menu;

    private ViewDropdownBinding(@NonNull LinearLayout rootView, @NonNull TextInputLayout menu) {
        this.rootView = rootView;
        this.menu = menu;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewDropdownBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is inflated without a parent and is not attached; the caller must add it to a
        // hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewDropdownBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is done by hand below so that bind gets the inflated root, with parent used
        // only for layout params. With attachToParent true a null parent throws at addView.
        View root = inflater.inflate(R.layout.view_dropdown, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewDropdownBinding bind(@NonNull View rootView) {
        // On a missing view, break out with its id for the error message.
        int id;
        missingId: {
            id = R.id.menu;
            TextInputLayout menu = ViewBindings.findChildViewById(rootView, id);
            if (menu == null) {
                break missingId;
            }

            // The lookup succeeded; the cast now throws ClassCastException if the bound root is
            // not a LinearLayout.
            return new ViewDropdownBinding((LinearLayout) rootView, menu);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the views of the item_newsletter layout, whose root must be a LinearLayout. inflate builds
 * the tree, and bind fetches the name text, the description text and the switch by ID into final
 * fields. The holder keeps no other state, so binding the same root twice yields two holders over
 * the same views.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;
import com.telsanex.kiosque.tvgrandeschaines.R;

/** View binding of layout/item_newsletter. */
public final class ItemNewsletterBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final MaterialTextView tvName;
    @NonNull
    public final MaterialTextView tvDescription;
    @NonNull
    public final SwitchMaterial switchBtn;

    public ItemNewsletterBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView tvName, @NonNull MaterialTextView tvDescription, @NonNull SwitchMaterial switchBtn) {
        this.rootView = rootView;
        this.tvName = tvName;
        this.tvDescription = tvDescription;
        this.switchBtn = switchBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNewsletterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNewsletterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false makes the returned value the inflated root itself.
        // With true, the inflater would return the parent instead, and bind would then try to cast
        // the parent.
        View root = inflater.inflate(R.layout.item_newsletter, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNewsletterBinding bind(@NonNull View rootView) {
        // The ID lookups run in argument order, so when tvName and switchBtn are both missing, the
        // error names tvName.
        return new ItemNewsletterBinding((LinearLayout) rootView,
                (MaterialTextView) required(rootView, R.id.tvName),
                (MaterialTextView) required(rootView, R.id.tvDescription),
                (SwitchMaterial) required(rootView, R.id.switchBtn));
    }

    @Nullable
    private static View find(View rootView, int id) {
        return rootView.findViewById(id);
    }

    /**
     * Used for every field, so a layout missing tvName, tvDescription or switchBtn fails with a
     * NullPointerException carrying that ID's resource name.
     */
    @NonNull
    private static View required(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}

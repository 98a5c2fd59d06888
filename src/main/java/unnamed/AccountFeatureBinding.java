/*
 * Binds the account feature layout, whose root is itself a MaterialTextView, so bind looks up no
 * child ID and only casts the root. Both inflate overloads end in bind.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.textview.MaterialTextView;
import com.telsanex.kiosque.tvgrandeschaines.R;

/** View binding of layout/view_account_feature. */
public final class AccountFeatureBinding implements ViewBinding {
    @NonNull
    public final MaterialTextView rootView;
    /**
     * bind always passes 0 here; only a direct constructor call sets another value.
     */
    public final int variant;

    public AccountFeatureBinding(@NonNull MaterialTextView rootView, int variant) {
        this.rootView = rootView;
        this.variant = variant;
    }

    @Override
    @NonNull
    public MaterialTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static AccountFeatureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AccountFeatureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating detached and then adding by hand keeps the returned view the inflated root
        // rather than parent, which the cast in bind needs.
        View root = inflater.inflate(R.layout.view_account_feature, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AccountFeatureBinding bind(@NonNull View rootView) {
        // ClassCastException if the layout root is not a MaterialTextView.
        return new AccountFeatureBinding((MaterialTextView) rootView,
                0);
    }

    @Nullable
    private static View find(View rootView, int id) {
        return rootView.findViewById(id);
    }

    @NonNull
    private static View required(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            // The message names the ID by its resource entry.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}

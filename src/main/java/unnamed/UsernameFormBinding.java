/*
 * Binds the pmc_username_form layout to typed fields: the root view and its two MaterialButtons,
 * setUserNameBtn and dontSetUsernameBtn. Each inflate path ends in bind, which requires both
 * buttons and throws a NullPointerException carrying the resource name of whichever id is missing.
 * The root is kept as a plain View, so any root element type fits.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.telsanex.kiosque.tvgrandeschaines.R;

/** View binding of layout/pmc_username_form. */
public final class UsernameFormBinding implements ViewBinding {
    @NonNull
    public final View rootView;
    @NonNull
    public final MaterialButton setUserNameBtn;
    @NonNull
    public final MaterialButton dontSetUsernameBtn;

    public UsernameFormBinding(@NonNull View rootView, @NonNull MaterialButton setUserNameBtn, @NonNull MaterialButton dontSetUsernameBtn) {
        this.rootView = rootView;
        this.setUserNameBtn = setUserNameBtn;
        this.dontSetUsernameBtn = dontSetUsernameBtn;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static UsernameFormBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UsernameFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here, so the parent only supplies layout params; addView runs
        // only when attachToParent is true and a parent is given.
        View root = inflater.inflate(R.layout.pmc_username_form, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UsernameFormBinding bind(@NonNull View rootView) {
        // Lookup runs setUserNameBtn first, so if both are missing the exception names that one;
        // each found view must be a MaterialButton or the cast fails.
        return new UsernameFormBinding((View) rootView,
                (MaterialButton) required(rootView, R.id.setUserNameBtn),
                (MaterialButton) required(rootView, R.id.dontSetUsernameBtn));
    }

    @Nullable
    private static View find(View rootView, int id) {
        return rootView.findViewById(id);
    }

    @NonNull
    private static View required(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}

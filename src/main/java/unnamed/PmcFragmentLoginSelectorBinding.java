/*
 * Gives typed access to the login selector layout: its title, the container of sign-in connectors
 * and the terms text. Both inflate methods pass the inflated root to bind, which requires each of
 * the three children by id and stores them with the root in final fields.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.textview.MaterialTextView;
import com.telsanex.kiosque.tvgrandeschaines.R;

/** View binding of layout/pmc_fragment_login_selector. */
public final class PmcFragmentLoginSelectorBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final MaterialTextView titleTV;
    @NonNull
    public final LinearLayoutCompat signinConnectorContainer;
    @NonNull
    public final MaterialTextView cguInfoTV;

    public PmcFragmentLoginSelectorBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView titleTV, @NonNull LinearLayoutCompat signinConnectorContainer, @NonNull MaterialTextView cguInfoTV) {
        this.rootView = rootView;
        this.titleTV = titleTV;
        this.signinConnectorContainer = signinConnectorContainer;
        this.cguInfoTV = cguInfoTV;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PmcFragmentLoginSelectorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PmcFragmentLoginSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached and added afterwards. When attachToParent is true it
        // takes parent's layout params and is placed in it. When it is false, parent only lends
        // its params.
        View root = inflater.inflate(R.layout.pmc_fragment_login_selector, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PmcFragmentLoginSelectorBinding bind(@NonNull View rootView) {
        return new PmcFragmentLoginSelectorBinding((LinearLayout) rootView,
                (MaterialTextView) required(rootView, R.id.titleTV),
                (LinearLayoutCompat) required(rootView, R.id.signinConnectorContainer),
                (MaterialTextView) required(rootView, R.id.cguInfoTV));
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

/*
 * Binds the email sign-in connector layout, a FrameLayout root with one MaterialButton, to typed
 * fields. Both inflate overloads end in bind, so a layout without the button fails there with an
 * exception rather than leaving a null field.
 */
package com.telsanex.kiosque.tvgrandeschaines.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.telsanex.kiosque.tvgrandeschaines.R;

/** View binding of layout/pmc_view_email_signin_connector. */
public final class PmcViewEmailSigninConnectorBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final MaterialButton buttonSignInWithEmail;

    public PmcViewEmailSigninConnectorBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton buttonSignInWithEmail) {
        this.rootView = rootView;
        this.buttonSignInWithEmail = buttonSignInWithEmail;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PmcViewEmailSigninConnectorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PmcViewEmailSigninConnectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated detached and added by hand so that bind gets the inflated root,
        // because inflating attached would return the parent instead. Passing parent still gives
        // the root its layout params.
        View root = inflater.inflate(R.layout.pmc_view_email_signin_connector, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PmcViewEmailSigninConnectorBinding bind(@NonNull View rootView) {
        // Throws ClassCastException when the layout's root is not a FrameLayout.
        return new PmcViewEmailSigninConnectorBinding((FrameLayout) rootView,
                (MaterialButton) required(rootView, R.id.buttonSignInWithEmail));
    }

    @Nullable
    private static View find(View rootView, int id) {
        return rootView.findViewById(id);
    }

    @NonNull
    private static View required(View rootView, int id) {
        View view = rootView.findViewById(id);
        // The message carries the ID's resource name so the missing view can be identified.
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}

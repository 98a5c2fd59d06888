/*
 * Gives typed access to the email sign-up connector layout: its FrameLayout root and its single
 * MaterialButton. Both inflate overloads go through bind, which throws if the button's ID is
 * absent, so a binding made that way never holds a null button.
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

/** View binding of layout/pmc_view_email_signup_connector. */
public final class PmcViewEmailSignupConnectorBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final MaterialButton buttonSignUpWithEmail;

    public PmcViewEmailSignupConnectorBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton buttonSignUpWithEmail) {
        this.rootView = rootView;
        this.buttonSignUpWithEmail = buttonSignUpWithEmail;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PmcViewEmailSignupConnectorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PmcViewEmailSignupConnectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToParent false lets the root take the parent's layout params
        // yet keeps it as the returned view, which bind needs. The root is then added only when
        // asked.
        View root = inflater.inflate(R.layout.pmc_view_email_signup_connector, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PmcViewEmailSignupConnectorBinding bind(@NonNull View rootView) {
        // A root other than FrameLayout ends in ClassCastException here.
        return new PmcViewEmailSignupConnectorBinding((FrameLayout) rootView,
                (MaterialButton) required(rootView, R.id.buttonSignUpWithEmail));
    }

    @Nullable
    private static View find(View rootView, int id) {
        return rootView.findViewById(id);
    }

    @NonNull
    private static View required(View rootView, int id) {
        View view = rootView.findViewById(id);
        // Looking up the resource name turns the bare ID into a readable entry name in the error.
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}

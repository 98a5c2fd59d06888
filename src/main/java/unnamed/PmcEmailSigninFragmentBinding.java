/*
 * Gives typed access to the email sign-in layout: the email and password inputs with their
 * wrapping layouts, and the login and reset-password buttons. Both inflate methods end in bind,
 * which fetches each child by id through required and keeps it, with the LinearLayout root, in
 * final fields.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.telsanex.kiosque.tvgrandeschaines.R;

/** View binding of layout/pmc_email_signin_fragment. */
public final class PmcEmailSigninFragmentBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextInputLayout emailLayout;
    @NonNull
    public final TextInputEditText emailInput;
    @NonNull
    public final TextInputLayout passwordLayout;
    @NonNull
    public final TextInputEditText passwordInput;
    @NonNull
    public final MaterialButton loginBtn;
    @NonNull
    public final MaterialButton resetPasswordBtn;

    public PmcEmailSigninFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextInputLayout emailLayout, @NonNull TextInputEditText emailInput, @NonNull TextInputLayout passwordLayout, @NonNull TextInputEditText passwordInput, @NonNull MaterialButton loginBtn, @NonNull MaterialButton resetPasswordBtn) {
        this.rootView = rootView;
        this.emailLayout = emailLayout;
        this.emailInput = emailInput;
        this.passwordLayout = passwordLayout;
        this.passwordInput = passwordInput;
        this.loginBtn = loginBtn;
        this.resetPasswordBtn = resetPasswordBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflating with no parent and without attaching.
     */
    @NonNull
    public static PmcEmailSigninFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PmcEmailSigninFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.pmc_email_signin_fragment, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PmcEmailSigninFragmentBinding bind(@NonNull View rootView) {
        return new PmcEmailSigninFragmentBinding((LinearLayout) rootView,
                (TextInputLayout) required(rootView, R.id.emailLayout),
                (TextInputEditText) required(rootView, R.id.emailInput),
                (TextInputLayout) required(rootView, R.id.passwordLayout),
                (TextInputEditText) required(rootView, R.id.passwordInput),
                (MaterialButton) required(rootView, R.id.loginBtn),
                (MaterialButton) required(rootView, R.id.resetPasswordBtn));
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

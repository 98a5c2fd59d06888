/*
 * Gives typed access to the PMS sign-in layout: a NestedScrollView holding the email and password
 * inputs with their TextInputLayouts, the login, reset-password and help buttons, and a bottom
 * text view. The inflate methods feed the inflated root to bind, which requires each of the eight
 * children by id. A binding returned by bind or inflate therefore holds every child.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.telsanex.kiosque.tvgrandeschaines.R;

/** View binding of layout/pmc_pms_signin_fragment. */
public final class PmcPmsSigninFragmentBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView rootView;
    /**
     * Each input is kept as a layout and edit-text pair: the TextInputLayout carries the hint and
     * error display, the TextInputEditText the typed text.
     */
    @NonNull
    public final TextInputLayout emailInputTIL;
    @NonNull
    public final TextInputEditText emailInputET;
    @NonNull
    public final TextInputLayout passwordInputTIL;
    @NonNull
    public final TextInputEditText passwordInputET;
    @NonNull
    public final MaterialButton loginBtn;
    @NonNull
    public final MaterialButton resetPasswordBtn;
    @NonNull
    public final MaterialButton helpBtn;
    @NonNull
    public final MaterialTextView bottom;

    public PmcPmsSigninFragmentBinding(@NonNull NestedScrollView rootView, @NonNull TextInputLayout emailInputTIL, @NonNull TextInputEditText emailInputET, @NonNull TextInputLayout passwordInputTIL, @NonNull TextInputEditText passwordInputET, @NonNull MaterialButton loginBtn, @NonNull MaterialButton resetPasswordBtn, @NonNull MaterialButton helpBtn, @NonNull MaterialTextView bottom) {
        this.rootView = rootView;
        this.emailInputTIL = emailInputTIL;
        this.emailInputET = emailInputET;
        this.passwordInputTIL = passwordInputTIL;
        this.passwordInputET = passwordInputET;
        this.loginBtn = loginBtn;
        this.resetPasswordBtn = resetPasswordBtn;
        this.helpBtn = helpBtn;
        this.bottom = bottom;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static PmcPmsSigninFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PmcPmsSigninFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never passed to the inflater. The root is added with addView after
        // inflation, and only when a parent exists.
        View root = inflater.inflate(R.layout.pmc_pms_signin_fragment, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PmcPmsSigninFragmentBinding bind(@NonNull View rootView) {
        return new PmcPmsSigninFragmentBinding((NestedScrollView) rootView,
                (TextInputLayout) required(rootView, R.id.emailInputTIL),
                (TextInputEditText) required(rootView, R.id.emailInputET),
                (TextInputLayout) required(rootView, R.id.passwordInputTIL),
                (TextInputEditText) required(rootView, R.id.passwordInputET),
                (MaterialButton) required(rootView, R.id.loginBtn),
                (MaterialButton) required(rootView, R.id.resetPasswordBtn),
                (MaterialButton) required(rootView, R.id.helpBtn),
                (MaterialTextView) required(rootView, R.id.bottom));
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

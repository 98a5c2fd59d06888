/*
 * Binds the pmc_email_form layout to typed fields. Only the email field and its layout are
 * required; bind throws if either is missing. Every other view is looked up optionally and stays
 * null when the inflated layout has no view with that id. Code using the password, confirmation,
 * info text or buttons must therefore check for null.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.telsanex.kiosque.tvgrandeschaines.R;

/** View binding of layout/pmc_email_form. */
public final class EmailFormBinding implements ViewBinding {
    /**
     * The root is kept as a plain View, since bind casts it to nothing more specific.
     */
    @NonNull
    public final View rootView;
    @NonNull
    public final TextInputLayout emailLayout;
    @NonNull
    public final TextInputEditText email;
    /**
     * This field and the ones below are null when the inflated layout has no view with this id.
     */
    @Nullable
    public final TextInputLayout passwordLayout;
    @Nullable
    public final TextInputEditText password;
    @Nullable
    public final TextInputLayout confirmPasswordLayout;
    @Nullable
    public final TextInputEditText confirmPassword;
    @Nullable
    public final AppCompatTextView formInfoText;
    @Nullable
    public final MaterialButton createAccountBtn;
    @Nullable
    public final MaterialButton goToNextStepBtn;

    /**
     * The argument order matches the lookups in bind, one for one.
     */
    public EmailFormBinding(@NonNull View rootView, @NonNull TextInputLayout emailLayout, @NonNull TextInputEditText email, @Nullable TextInputLayout passwordLayout, @Nullable TextInputEditText password, @Nullable TextInputLayout confirmPasswordLayout, @Nullable TextInputEditText confirmPassword, @Nullable AppCompatTextView formInfoText, @Nullable MaterialButton createAccountBtn, @Nullable MaterialButton goToNextStepBtn) {
        this.rootView = rootView;
        this.emailLayout = emailLayout;
        this.email = email;
        this.passwordLayout = passwordLayout;
        this.password = password;
        this.confirmPasswordLayout = confirmPasswordLayout;
        this.confirmPassword = confirmPassword;
        this.formInfoText = formInfoText;
        this.createAccountBtn = createAccountBtn;
        this.goToNextStepBtn = goToNextStepBtn;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static EmailFormBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmailFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.pmc_email_form, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmailFormBinding bind(@NonNull View rootView) {
        // required throws for a missing email view, while find returns null for the optional ones.
        // Each cast assumes the view under that id has the given type; any other type throws
        // ClassCastException.
        return new EmailFormBinding((View) rootView,
                (TextInputLayout) required(rootView, R.id.emailLayout),
                (TextInputEditText) required(rootView, R.id.email),
                (TextInputLayout) find(rootView, R.id.passwordLayout),
                (TextInputEditText) find(rootView, R.id.password),
                (TextInputLayout) find(rootView, R.id.confirmPasswordLayout),
                (TextInputEditText) find(rootView, R.id.confirmPassword),
                (AppCompatTextView) find(rootView, R.id.formInfoText),
                (MaterialButton) find(rootView, R.id.createAccountBtn),
                (MaterialButton) find(rootView, R.id.goToNextStepBtn));
    }

    @Nullable
    private static View find(View rootView, int id) {
        // It returns null when no view has the id, which is what makes the optional fields
        // nullable.
        return rootView.findViewById(id);
    }

    @NonNull
    private static View required(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            // The resource name in the message identifies the missing view.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}

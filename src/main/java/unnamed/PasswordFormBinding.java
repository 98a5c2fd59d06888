/*
 * Holds the six views of the password form layout and its root view, each found once by id. Both
 * inflate methods finish in bind, which requires every view and throws a NullPointerException
 * naming a missing id. The root is kept as a plain View, so the layout's top element may be of any
 * class; only the children are cast.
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

/** View binding of layout/pmc_password_form. */
public final class PasswordFormBinding implements ViewBinding {
    @NonNull
    public final View rootView;
    /**
     * The TextInputLayout and the TextInputEditText are separate views: hints and errors go on the
     * layout, while the typed text is read from the edit text.
     */
    @NonNull
    public final TextInputLayout passwordLayout;
    @NonNull
    public final TextInputEditText password;
    @NonNull
    public final TextInputLayout confirmPasswordLayout;
    @NonNull
    public final TextInputEditText confirmPassword;
    @NonNull
    public final AppCompatTextView passwordInfoTV;
    @NonNull
    public final MaterialButton createAccountBtn;

    /**
     * Stores the views as given, without checking them.
     */
    public PasswordFormBinding(@NonNull View rootView, @NonNull TextInputLayout passwordLayout, @NonNull TextInputEditText password, @NonNull TextInputLayout confirmPasswordLayout, @NonNull TextInputEditText confirmPassword, @NonNull AppCompatTextView passwordInfoTV, @NonNull MaterialButton createAccountBtn) {
        this.rootView = rootView;
        this.passwordLayout = passwordLayout;
        this.password = password;
        this.confirmPasswordLayout = confirmPasswordLayout;
        this.confirmPassword = confirmPassword;
        this.passwordInfoTV = passwordInfoTV;
        this.createAccountBtn = createAccountBtn;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PasswordFormBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PasswordFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false lets parent supply layout params without attaching; attaching happens
        // below, and only when a parent exists.
        View root = inflater.inflate(R.layout.pmc_password_form, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PasswordFormBinding bind(@NonNull View rootView) {
        // No cast can fail on the root here; a failure can come only from a child's class or a
        // missing id.
        return new PasswordFormBinding((View) rootView,
                (TextInputLayout) required(rootView, R.id.passwordLayout),
                (TextInputEditText) required(rootView, R.id.password),
                (TextInputLayout) required(rootView, R.id.confirmPasswordLayout),
                (TextInputEditText) required(rootView, R.id.confirmPassword),
                (AppCompatTextView) required(rootView, R.id.passwordInfoTV),
                (MaterialButton) required(rootView, R.id.createAccountBtn));
    }

    @Nullable
    private static View find(View rootView, int id) {
        return rootView.findViewById(id);
    }

    @NonNull
    private static View required(View rootView, int id) {
        // The lookup covers the whole tree under rootView.
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}

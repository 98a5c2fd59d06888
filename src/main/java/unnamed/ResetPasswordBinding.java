/*
 * Ties the reset password layout's button, text field and the field's input layout to typed
 * fields. inflate builds the view tree and hands it to bind, which looks up each of the three ids
 * and throws at once if one is missing, so bind never returns a binding with a missing view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.telsanex.kiosque.tvgrandeschaines.R;

/** View binding of layout/pmc_reset_password_fragment. */
public final class ResetPasswordBinding implements ViewBinding {
    @NonNull
    public final View rootView;
    @NonNull
    public final MaterialButton button;
    @NonNull
    public final TextInputEditText editText;
    @NonNull
    public final TextInputLayout inputLayout;

    public ResetPasswordBinding(@NonNull View rootView, @NonNull MaterialButton button, @NonNull TextInputEditText editText, @NonNull TextInputLayout inputLayout) {
        this.rootView = rootView;
        this.button = button;
        this.editText = editText;
        this.inputLayout = inputLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ResetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the layout params still come from parent, while the
        // addView below stays under attachToParent; a null parent with attachToParent true simply
        // skips attaching.
        View root = inflater.inflate(R.layout.pmc_reset_password_fragment, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ResetPasswordBinding bind(@NonNull View rootView) {
        // Each cast assumes the view under that id has the matching widget type; a different class
        // there fails with a ClassCastException.
        return new ResetPasswordBinding((View) rootView,
                (MaterialButton) required(rootView, R.id.resetPasswordBtn),
                (TextInputEditText) required(rootView, R.id.resetPasswordET),
                (TextInputLayout) required(rootView, R.id.resetPasswordTIL));
    }

    @Nullable
    private static View find(View rootView, int id) {
        return rootView.findViewById(id);
    }

    @NonNull
    private static View required(View rootView, int id) {
        View view = rootView.findViewById(id);
        // The message carries the resource name of the missing id, such as one ending in
        // "id/resetPasswordET", which names the view the layout lacks.
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}

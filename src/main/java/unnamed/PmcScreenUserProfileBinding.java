/*
 * Gives typed access to the user profile layout: the name, nickname and email inputs, the password
 * field's layout, the user's name text and picture, and the buttons to change the password, show
 * newsletters, disconnect and delete the account. bind requires each of the twelve children by id
 * and passes them, with the NestedScrollView root, to the constructor. The constructor also stores
 * that root a second time as scrollView.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.ImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.telsanex.kiosque.tvgrandeschaines.R;

/** View binding of layout/pmc_screen_user_profile. */
public final class PmcScreenUserProfileBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView rootView;
    @NonNull
    public final TextInputEditText userFirstNameLastNameET;
    @NonNull
    public final TextInputEditText userNicknameET;
    @NonNull
    public final MaterialButton modifyPasswordBtn;
    /**
     * Bound as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View divider;
    @NonNull
    public final MaterialButton showNewslettersBtn;
    @NonNull
    public final MaterialButton disconnectBtn;
    @NonNull
    public final MaterialButton deleteAccountBtn;
    @NonNull
    public final MaterialTextView cguInfoTV;
    /**
     * Not looked up by id: it is the same object as rootView, set from the root in the
     * constructor.
     */
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final TextInputEditText emailField;
    @NonNull
    public final MaterialTextView userNameView;
    @NonNull
    public final TextInputLayout passwordLayout;
    @NonNull
    public final ImageView userPictureView;

    /**
     * Takes thirteen views, one fewer than the fields, because scrollView is filled from rootView
     * rather than from a parameter.
     */
    public PmcScreenUserProfileBinding(@NonNull NestedScrollView rootView, @NonNull TextInputEditText userFirstNameLastNameET, @NonNull TextInputEditText userNicknameET, @NonNull MaterialButton modifyPasswordBtn, @NonNull View divider, @NonNull MaterialButton showNewslettersBtn, @NonNull MaterialButton disconnectBtn, @NonNull MaterialButton deleteAccountBtn, @NonNull MaterialTextView cguInfoTV, @NonNull TextInputEditText emailField, @NonNull MaterialTextView userNameView, @NonNull TextInputLayout passwordLayout, @NonNull ImageView userPictureView) {
        this.rootView = rootView;
        this.userFirstNameLastNameET = userFirstNameLastNameET;
        this.userNicknameET = userNicknameET;
        this.modifyPasswordBtn = modifyPasswordBtn;
        this.divider = divider;
        this.showNewslettersBtn = showNewslettersBtn;
        this.disconnectBtn = disconnectBtn;
        this.deleteAccountBtn = deleteAccountBtn;
        this.cguInfoTV = cguInfoTV;
        // scrollView and rootView name the same NestedScrollView, so a change made through either
        // one reaches that single root.
        this.scrollView = rootView;
        this.emailField = emailField;
        this.userNameView = userNameView;
        this.passwordLayout = passwordLayout;
        this.userPictureView = userPictureView;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static PmcScreenUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PmcScreenUserProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.pmc_screen_user_profile, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PmcScreenUserProfileBinding bind(@NonNull View rootView) {
        return new PmcScreenUserProfileBinding((NestedScrollView) rootView,
                (TextInputEditText) required(rootView, R.id.userFirstNameLastNameET),
                (TextInputEditText) required(rootView, R.id.userNicknameET),
                (MaterialButton) required(rootView, R.id.modifyPasswordBtn),
                (View) required(rootView, R.id.divider),
                (MaterialButton) required(rootView, R.id.showNewslettersBtn),
                (MaterialButton) required(rootView, R.id.disconnectBtn),
                (MaterialButton) required(rootView, R.id.deleteAccountBtn),
                (MaterialTextView) required(rootView, R.id.cguInfoTV),
                (TextInputEditText) required(rootView, R.id.emailField),
                (MaterialTextView) required(rootView, R.id.userNameView),
                (TextInputLayout) required(rootView, R.id.passwordLayout),
                (ImageView) required(rootView, R.id.userPictureView));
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

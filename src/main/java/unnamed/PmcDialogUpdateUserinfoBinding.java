/*
 * Gives typed access to the first-name, last-name and nickname inputs of the update-userinfo
 * dialog layout. inflate builds the layout and hands its root to bind, which looks the three
 * inputs up by id under that root and keeps them, with the root, in final fields.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.textfield.TextInputEditText;
import com.telsanex.kiosque.tvgrandeschaines.R;

/** View binding of layout/pmc_dialog_update_userinfo. */
public final class PmcDialogUpdateUserinfoBinding implements ViewBinding {
    @NonNull
    public final View rootView;
    @NonNull
    public final TextInputEditText firstNameInput;
    @NonNull
    public final TextInputEditText lastNameInput;
    @NonNull
    public final TextInputEditText nicknameInput;

    public PmcDialogUpdateUserinfoBinding(@NonNull View rootView, @NonNull TextInputEditText firstNameInput, @NonNull TextInputEditText lastNameInput, @NonNull TextInputEditText nicknameInput) {
        this.rootView = rootView;
        this.firstNameInput = firstNameInput;
        this.lastNameInput = lastNameInput;
        this.nicknameInput = nicknameInput;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PmcDialogUpdateUserinfoBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.pmc_dialog_update_userinfo, null, false));
    }

    @NonNull
    public static PmcDialogUpdateUserinfoBinding bind(@NonNull View rootView) {
        return new PmcDialogUpdateUserinfoBinding(rootView,
                (TextInputEditText) rootView.findViewById(R.id.firstNameInput),
                (TextInputEditText) rootView.findViewById(R.id.lastNameInput),
                (TextInputEditText) rootView.findViewById(R.id.nicknameInput));
    }
}

/*
 * Gives typed access to the profile layout under a NestedScrollView root: the account information
 * and settings texts, the avatar image, the feature list container, the logout button and the user
 * name text. Both inflate methods hand the root to bind, which requires each of the six children
 * by id and builds the binding only when all are present.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.telsanex.kiosque.tvgrandeschaines.R;

/** View binding of layout/fragment_profile. */
public final class ProfileBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView rootView;
    @NonNull
    public final MaterialTextView accountInformationTV;
    @NonNull
    public final AppCompatImageView avatarIV;
    /**
     * A container for the feature list; the binding itself adds no rows to it.
     */
    @NonNull
    public final LinearLayoutCompat featureListLL;
    @NonNull
    public final MaterialButton logoutBtn;
    @NonNull
    public final MaterialTextView settingsTV;
    /**
     * A plain TextView, unlike the Material text views beside it, so the cast in bind accepts any
     * TextView under that id.
     */
    @NonNull
    public final TextView userNameTV;

    public ProfileBinding(@NonNull NestedScrollView rootView, @NonNull MaterialTextView accountInformationTV, @NonNull AppCompatImageView avatarIV, @NonNull LinearLayoutCompat featureListLL, @NonNull MaterialButton logoutBtn, @NonNull MaterialTextView settingsTV, @NonNull TextView userNameTV) {
        this.rootView = rootView;
        this.accountInformationTV = accountInformationTV;
        this.avatarIV = avatarIV;
        this.featureListLL = featureListLL;
        this.logoutBtn = logoutBtn;
        this.settingsTV = settingsTV;
        this.userNameTV = userNameTV;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_profile, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfileBinding bind(@NonNull View rootView) {
        return new ProfileBinding((NestedScrollView) rootView,
                (MaterialTextView) required(rootView, R.id.accountInformationTV),
                (AppCompatImageView) required(rootView, R.id.avatarIV),
                (LinearLayoutCompat) required(rootView, R.id.featureListLL),
                (MaterialButton) required(rootView, R.id.logoutBtn),
                (MaterialTextView) required(rootView, R.id.settingsTV),
                (TextView) required(rootView, R.id.userNameTV));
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

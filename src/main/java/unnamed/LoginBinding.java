/*
 * Binds the fragment_login layout, whose root must be a LinearLayoutCompat containing a
 * MaterialButton with id loginBtn. Both inflate overloads end in bind, which looks up that button
 * and throws if it is absent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.telsanex.kiosque.tvgrandeschaines.R;

/** View binding of layout/fragment_login. */
public final class LoginBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;
    @NonNull
    public final MaterialButton loginBtn;

    public LoginBinding(@NonNull LinearLayoutCompat rootView, @NonNull MaterialButton loginBtn) {
        this.rootView = rootView;
        this.loginBtn = loginBtn;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so bind receives the layout root itself; the root is added to
        // the parent below only when one is given and attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_login, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginBinding bind(@NonNull View rootView) {
        // A missing loginBtn throws a NullPointerException naming the resource, and a root or
        // button of another type fails the cast.
        return new LoginBinding((LinearLayoutCompat) rootView,
                (MaterialButton) required(rootView, R.id.loginBtn));
    }

    @Nullable
    private static View find(View rootView, int id) {
        return rootView.findViewById(id);
    }

    @NonNull
    private static View required(View rootView, int id) {
        // findViewById searches the root and its descendants, so the button may sit at any depth.
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}

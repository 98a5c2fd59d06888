/*
 * Binds the fragment_user_list layout to typed fields: its root FrameLayout and the
 * LinearLayoutCompat with id userEntryContainerLL. Both inflate overloads end in bind. bind looks
 * up the required child and throws a NullPointerException naming a missing id, so a layout edit
 * that drops or renames that view fails at inflation rather than later.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import com.telsanex.kiosque.tvgrandeschaines.R;

/** View binding of layout/fragment_user_list. */
public final class UserListBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final LinearLayoutCompat userEntryContainerLL;

    public UserListBinding(@NonNull FrameLayout rootView, @NonNull LinearLayoutCompat userEntryContainerLL) {
        this.rootView = rootView;
        this.userEntryContainerLL = userEntryContainerLL;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UserListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false still lets parent supply layout params; the view is added by hand only
        // when asked and a parent exists.
        View root = inflater.inflate(R.layout.fragment_user_list, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserListBinding bind(@NonNull View rootView) {
        // The root is cast to FrameLayout, so the layout's root element must remain one, or a
        // ClassCastException follows.
        return new UserListBinding((FrameLayout) rootView,
                (LinearLayoutCompat) required(rootView, R.id.userEntryContainerLL));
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

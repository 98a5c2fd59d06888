/*
 * Binds the fragment_slideshow_list layout, whose root view is itself a ComposeView, so both
 * fields hold that same view. Both inflate overloads end in bind, which casts the inflated root
 * and fails with a ClassCastException if the layout root is not a ComposeView.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import com.telsanex.kiosque.tvgrandeschaines.R;

/** View binding of layout/fragment_slideshow_list. */
public final class ListBinding implements ViewBinding {
    @NonNull
    public final ComposeView rootView;
    @NonNull
    public final ComposeView composeView;

    public ListBinding(@NonNull ComposeView rootView, @NonNull ComposeView composeView) {
        this.rootView = rootView;
        this.composeView = composeView;
    }

    @Override
    @NonNull
    public ComposeView getRoot() {
        return rootView;
    }

    @NonNull
    public static ListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that bind always receives the layout's own root rather
        // than the parent; attaching is then done by hand below.
        View root = inflater.inflate(R.layout.fragment_slideshow_list, parent, false);
        // A null parent skips attaching even when attachToParent is true.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListBinding bind(@NonNull View rootView) {
        // No child lookup is needed: the compose view is the root, so the same cast object fills
        // both fields.
        return new ListBinding((ComposeView) rootView,
                (ComposeView) rootView);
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

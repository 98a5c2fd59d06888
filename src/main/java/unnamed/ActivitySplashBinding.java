/*
 * Binds the splash layout, a FrameLayout root with one TextView: inflate builds the view tree, and
 * bind finds the text view by id, stores it with the root, and fails with a NullPointerException
 * naming the id when the text view is absent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.telsanex.kiosque.tvgrandeschaines.R;

/** View binding of layout/activity_splash. */
public final class ActivitySplashBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final TextView appVersionTV;

    public ActivitySplashBinding(@NonNull FrameLayout rootView, @NonNull TextView appVersionTV) {
        this.rootView = rootView;
        this.appVersionTV = appVersionTV;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's own layout attributes have no parent to build layout params
        // from, and the root stays unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySplashBinding bind(@NonNull View rootView) {
        // A root that is not a FrameLayout, or a child that is not a TextView, fails its cast with
        // a ClassCastException.
        return new ActivitySplashBinding((FrameLayout) rootView,
                (TextView) required(rootView, R.id.appVersionTV));
    }

    @Nullable
    private static View find(View rootView, int id) {
        return rootView.findViewById(id);
    }

    @NonNull
    private static View required(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            // getResourceName turns the numeric id into its readable name for the message.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}

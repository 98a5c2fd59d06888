/*
 * Binds the subscription layout, a FrameLayout root holding one progress bar: inflate builds the
 * view tree, bind finds the bar by id and keeps it with the root, and getRoot returns that root. A
 * missing bar makes bind throw a NullPointerException naming its id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.telsanex.kiosque.tvgrandeschaines.R;

/** View binding of layout/activity_subscription. */
public final class ActivitySubscriptionBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final ProgressBar refreshSubscriptionInProgress;

    public ActivitySubscriptionBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar refreshSubscriptionInProgress) {
        this.rootView = rootView;
        this.refreshSubscriptionInProgress = refreshSubscriptionInProgress;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_subscription, parent, false);
        // Attaching happens here only when attachToParent is true and a parent exists; otherwise
        // the caller adds the root itself.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySubscriptionBinding bind(@NonNull View rootView) {
        // The bar must be a ProgressBar somewhere under the root; a view of another type with that
        // id fails the cast.
        return new ActivitySubscriptionBinding((FrameLayout) rootView,
                (ProgressBar) required(rootView, R.id.refreshSubscriptionInProgress));
    }

    @Nullable
    private static View find(View rootView, int id) {
        return rootView.findViewById(id);
    }

    @NonNull
    private static View required(View rootView, int id) {
        // findViewById checks the root itself before its descendants.
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}

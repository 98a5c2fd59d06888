/*
 * Binds the slideshow layout, a FrameLayout root holding one fragment container: inflate builds
 * the tree and hands it to bind, which finds the container by id and keeps both references.
 * getRoot returns the root. Without the container, bind throws a NullPointerException carrying the
 * id's resource name.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import com.telsanex.kiosque.tvgrandeschaines.R;

/** View binding of layout/activity_slideshow. */
public final class ActivitySlideshowBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final FragmentContainerView container;

    public ActivitySlideshowBinding(@NonNull FrameLayout rootView, @NonNull FragmentContainerView container) {
        this.rootView = rootView;
        this.container = container;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySlideshowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySlideshowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, when given, only shapes the layout params here; the root joins it below just
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_slideshow, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySlideshowBinding bind(@NonNull View rootView) {
        // The container id is searched for in the whole subtree, not only among direct children,
        // and the view found must be a FragmentContainerView.
        return new ActivitySlideshowBinding((FrameLayout) rootView,
                (FragmentContainerView) required(rootView, R.id.container));
    }

    @Nullable
    private static View find(View rootView, int id) {
        return rootView.findViewById(id);
    }

    @NonNull
    private static View required(View rootView, int id) {
        View view = rootView.findViewById(id);
        // Null means no view under the root carries the id.
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}

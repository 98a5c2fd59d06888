/*
 * Binds the fragment_list layout, whose root is itself the coordinator layout. bind puts the same
 * view in rootView and coordinatorLayout. It wraps the empty-layout view in EmptyStateBinding and
 * finds the list under the platform list id. inflate creates the tree and then hands it to bind.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import com.telsanex.kiosque.tvgrandeschaines.R;
import com.telsanex.recyclerviewtoolbox.RecyclerEmptyView;

/** View binding of layout/fragment_list. */
public final class FragmentListBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final EmptyStateBinding emptyLayout;
    @NonNull
    public final RecyclerEmptyView recyclerView;

    public FragmentListBinding(@NonNull CoordinatorLayout rootView, @NonNull CoordinatorLayout coordinatorLayout, @NonNull EmptyStateBinding emptyLayout, @NonNull RecyclerEmptyView recyclerView) {
        this.rootView = rootView;
        this.coordinatorLayout = coordinatorLayout;
        this.emptyLayout = emptyLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches. A given parent only provides the root's layout params, and
        // addView below attaches the root only when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_list, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentListBinding bind(@NonNull View rootView) {
        // The root is passed twice, so rootView and coordinatorLayout are one object. A root that
        // is not a CoordinatorLayout fails the cast.
        return new FragmentListBinding((CoordinatorLayout) rootView,
                (CoordinatorLayout) rootView,
                EmptyStateBinding.bind(required(rootView, R.id.emptyLayout)),
                (RecyclerEmptyView) required(rootView, android.R.id.list));
    }

    @Nullable
    private static View find(View rootView, int id) {
        return rootView.findViewById(id);
    }

    @NonNull
    private static View required(View rootView, int id) {
        // If emptyLayout or the android.R.id.list view is missing, this throws with the id's
        // resource name.
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}

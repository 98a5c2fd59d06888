/*
 * Binds the fragment_kiosk_brand layout. bind finds the empty-state view and wraps it in its own
 * EmptyStateBinding, and it finds the list. It holds both next to the FrameLayout root. Callers
 * either inflate a new tree, which is then bound, or bind a view that already exists.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.telsanex.kiosque.tvgrandeschaines.R;
import com.telsanex.recyclerviewtoolbox.RecyclerEmptyView;

/** View binding of layout/fragment_kiosk_brand. */
public final class FragmentKioskBrandBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final EmptyStateBinding emptyState;
    @NonNull
    public final RecyclerEmptyView list;

    public FragmentKioskBrandBinding(@NonNull FrameLayout rootView, @NonNull EmptyStateBinding emptyState, @NonNull RecyclerEmptyView list) {
        this.rootView = rootView;
        this.emptyState = emptyState;
        this.list = list;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentKioskBrandBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentKioskBrandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only for layout params. The check below decides whether the root is
        // attached.
        View root = inflater.inflate(R.layout.fragment_kiosk_brand, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentKioskBrandBinding bind(@NonNull View rootView) {
        // The list is looked up under the platform id android.R.id.list, not an app id, so the
        // layout must declare it as @android:id/list.
        return new FragmentKioskBrandBinding((FrameLayout) rootView,
                EmptyStateBinding.bind(required(rootView, R.id.emptyState)),
                (RecyclerEmptyView) required(rootView, android.R.id.list));
    }

    @Nullable
    private static View find(View rootView, int id) {
        return rootView.findViewById(id);
    }

    @NonNull
    private static View required(View rootView, int id) {
        // A missing emptyState or list throws NullPointerException naming the id, so layout errors
        // surface as soon as bind runs.
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}

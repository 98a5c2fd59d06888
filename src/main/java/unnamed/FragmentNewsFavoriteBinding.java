/*
 * Wraps the fragment_news_favorite layout: a FrameLayout root holding an included empty-state
 * block, a SwipeRefreshLayout and a RecyclerEmptyView. Callers inflate it through inflate, which
 * ends in bind, or bind an inflated root directly. bind finds each child by id and wraps the
 * included block in its own EmptyStateBinding, so its inner views come from that nested binding
 * rather than from fields here.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.telsanex.kiosque.tvgrandeschaines.R;
import com.telsanex.recyclerviewtoolbox.RecyclerEmptyView;

/** View binding of layout/fragment_news_favorite. */
public final class FragmentNewsFavoriteBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final EmptyStateBinding emptyLayout;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final RecyclerEmptyView recyclerView;

    public FragmentNewsFavoriteBinding(@NonNull FrameLayout rootView, @NonNull EmptyStateBinding emptyLayout, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull RecyclerEmptyView recyclerView) {
        this.rootView = rootView;
        this.emptyLayout = emptyLayout;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNewsFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNewsFavoriteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Layout parameters come from parent when one is given; attachToParent alone decides
        // whether the root is added to it.
        View root = inflater.inflate(R.layout.fragment_news_favorite, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNewsFavoriteBinding bind(@NonNull View rootView) {
        // required resolves the include's id to its root view before EmptyStateBinding.bind looks
        // up that block's own children, so a missing include throws here and a missing inner view
        // throws inside the nested bind.
        return new FragmentNewsFavoriteBinding((FrameLayout) rootView,
                EmptyStateBinding.bind(required(rootView, R.id.emptyLayout)),
                (SwipeRefreshLayout) required(rootView, R.id.swipeRefreshLayout),
                (RecyclerEmptyView) required(rootView, R.id.recyclerView));
    }

    @Nullable
    private static View find(View rootView, int id) {
        return rootView.findViewById(id);
    }

    @NonNull
    private static View required(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            // Gives the resource name of the missing id, so the message names the absent view
            // rather than a bare number.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}

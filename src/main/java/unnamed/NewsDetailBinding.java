/*
 * Binds the views of fragment_news_detail to typed fields: the root FrameLayout, the newsDetails
 * include as an AdvertBinding and the loadingLayout include as a ViewLoadingBinding. The inflate
 * methods inflate the layout and hand its root to bind, which looks up both includes and fails
 * early if either is missing.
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

/** View binding of layout/fragment_news_detail. */
public final class NewsDetailBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final AdvertBinding newsDetails;
    @NonNull
    public final ViewLoadingBinding loadingLayout;

    public NewsDetailBinding(@NonNull FrameLayout rootView, @NonNull AdvertBinding newsDetails, @NonNull ViewLoadingBinding loadingLayout) {
        this.rootView = rootView;
        this.newsDetails = newsDetails;
        this.loadingLayout = loadingLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NewsDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewsDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false still gives the root layout parameters from the
        // parent and returns the layout's own root. The root is added to the parent only when
        // asked, so bind always receives that root rather than the parent.
        View root = inflater.inflate(R.layout.fragment_news_detail, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewsDetailBinding bind(@NonNull View rootView) {
        // The cast requires the layout's root to be a FrameLayout; any other root throws a
        // ClassCastException.
        return new NewsDetailBinding((FrameLayout) rootView,
                AdvertBinding.bind(required(rootView, R.id.newsDetails)),
                ViewLoadingBinding.bind(required(rootView, R.id.loadingLayout)));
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

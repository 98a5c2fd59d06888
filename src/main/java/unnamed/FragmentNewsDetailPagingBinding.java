/*
 * Wraps the fragment_news_detail_paging layout, whose root is itself the ViewPager2. bind
 * therefore does no lookups: rootView and newsDetailPagingVP2 refer to the same object, and
 * getRoot returns that pager. The inflate overloads inflate the layout, attach it by hand when
 * asked, and then call bind.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.telsanex.kiosque.tvgrandeschaines.R;

/** View binding of layout/fragment_news_detail_paging. */
public final class FragmentNewsDetailPagingBinding implements ViewBinding {
    @NonNull
    public final ViewPager2 rootView;
    @NonNull
    public final ViewPager2 newsDetailPagingVP2;

    public FragmentNewsDetailPagingBinding(@NonNull ViewPager2 rootView, @NonNull ViewPager2 newsDetailPagingVP2) {
        this.rootView = rootView;
        this.newsDetailPagingVP2 = newsDetailPagingVP2;
    }

    @Override
    @NonNull
    public ViewPager2 getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNewsDetailPagingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNewsDetailPagingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to resolve layout parameters; attaching happens separately
        // below.
        View root = inflater.inflate(R.layout.fragment_news_detail_paging, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNewsDetailPagingBinding bind(@NonNull View rootView) {
        // Both arguments are the one root cast twice; a root of any other class throws
        // ClassCastException here.
        return new FragmentNewsDetailPagingBinding((ViewPager2) rootView,
                (ViewPager2) rootView);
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

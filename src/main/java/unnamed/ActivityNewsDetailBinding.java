/*
 * Binds the news detail layout: inflate builds the tree, bind requires a LinearLayout root and
 * finds its toolbar and news fragment container by id, and the constructor keeps the three
 * references. getRoot returns that LinearLayout. A missing child ends bind with a
 * NullPointerException naming the id, and a view of another type fails its cast.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.MaterialToolbar;
import com.telsanex.kiosque.tvgrandeschaines.R;

/** View binding of layout/activity_news_detail. */
public final class ActivityNewsDetailBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final FragmentContainerView newsFragmentContainer;

    public ActivityNewsDetailBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull FragmentContainerView newsFragmentContainer) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.newsFragmentContainer = newsFragmentContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNewsDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNewsDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false still lets parent supply the layout params; attaching, when
        // asked and a parent exists, happens in the next step.
        View root = inflater.inflate(R.layout.activity_news_detail, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNewsDetailBinding bind(@NonNull View rootView) {
        // Lookups run in the constructor's parameter order, so the toolbar is checked first, and
        // with both views missing the error names the toolbar.
        return new ActivityNewsDetailBinding((LinearLayout) rootView,
                (MaterialToolbar) required(rootView, R.id.toolbar),
                (FragmentContainerView) required(rootView, R.id.newsFragmentContainer));
    }

    @Nullable
    private static View find(View rootView, int id) {
        return rootView.findViewById(id);
    }

    @NonNull
    private static View required(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            // The message carries the id's full resource name, so the log shows which view the
            // layout lacks.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}

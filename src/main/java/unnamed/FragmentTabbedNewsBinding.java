/*
 * Wraps the fragment_tabbed_news layout: a LinearLayout root holding a TabLayout, a ViewPager2 and
 * a ProgressBar. Callers inflate the layout through inflate, which ends in bind, or bind an
 * inflated root directly. bind requires all three children, so a layout missing one fails at once
 * with the missing id's name. Linking the tabs to the pager and showing or hiding loadingView are
 * left to the code that holds the binding.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.telsanex.kiosque.tvgrandeschaines.R;

/** View binding of layout/fragment_tabbed_news. */
public final class FragmentTabbedNewsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager2 pager;
    @NonNull
    public final ProgressBar loadingView;

    /**
     * Keeps the views as given, with no check that they come from one inflated tree.
     */
    public FragmentTabbedNewsBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout, @NonNull ViewPager2 pager,
            @NonNull ProgressBar loadingView) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.pager = pager;
        this.loadingView = loadingView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTabbedNewsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTabbedNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With a parent, the root's layout parameters are resolved against it even when
        // attachToParent is false.
        View root = inflater.inflate(R.layout.fragment_tabbed_news, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTabbedNewsBinding bind(@NonNull View rootView) {
        // Arguments are evaluated left to right, so tabLayout's id is checked first and a layout
        // missing several views reports only the first.
        return new FragmentTabbedNewsBinding((LinearLayout) rootView,
                (TabLayout) required(rootView, R.id.tabLayout),
                (ViewPager2) required(rootView, R.id.pager),
                (ProgressBar) required(rootView, R.id.loadingView));
    }

    @Nullable
    private static View find(View rootView, int id) {
        return rootView.findViewById(id);
    }

    @NonNull
    private static View required(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            // The message gives the resource name of the missing id, so the failure points at the
            // view the layout lacks.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}

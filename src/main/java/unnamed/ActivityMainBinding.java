/*
 * Binds the main screen's layout to typed view references: inflate builds the view tree, bind
 * looks up each of the five child views by id and casts it, and the constructor only stores them.
 * getRoot returns the layout's FrameLayout root. bind fails with a NullPointerException naming the
 * id when a child is absent, and with a ClassCastException when a view has another type.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.telsanex.kiosque.tvgrandeschaines.R;

/** View binding of layout/activity_main. */
public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final AppCompatImageView brandLogoIV;
    @NonNull
    public final CoordinatorLayout container;
    @NonNull
    public final FragmentContainerView navHostFragment;
    @NonNull
    public final BottomNavigationView navView;
    @NonNull
    public final MaterialToolbar toolbar;

    public ActivityMainBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView brandLogoIV, @NonNull CoordinatorLayout container, @NonNull FragmentContainerView navHostFragment, @NonNull BottomNavigationView navView, @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.brandLogoIV = brandLogoIV;
        this.container = container;
        this.navHostFragment = navHostFragment;
        this.navView = navView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false still lets parent supply the root's layout params, while
        // attaching is left to the next step.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        // A null parent with attachToParent true is ignored, and the root is returned unattached.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // The root itself must be a FrameLayout; each child is searched for in the whole subtree
        // under it, in the constructor's parameter order.
        return new ActivityMainBinding((FrameLayout) rootView,
                (AppCompatImageView) required(rootView, R.id.brandLogoIV),
                (CoordinatorLayout) required(rootView, R.id.container),
                (FragmentContainerView) required(rootView, R.id.nav_host_fragment),
                (BottomNavigationView) required(rootView, R.id.nav_view),
                (MaterialToolbar) required(rootView, R.id.toolbar));
    }

    @Nullable
    private static View find(View rootView, int id) {
        return rootView.findViewById(id);
    }

    @NonNull
    private static View required(View rootView, int id) {
        // findViewById checks the root and then its descendants, giving null when no view carries
        // the id.
        View view = rootView.findViewById(id);
        if (view == null) {
            // getResourceName gives the id's full name, of the form package:id/entry, so the
            // message names the absent view.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}

/*
 * Binds the inflated newsletters layout to typed fields. inflate builds the view tree from the
 * layout resource, bind finds each child by its id and casts it, and the constructor stores the
 * root and the three children. A caller gets a usable binding only after inflate or bind returns.
 * If a required child is absent, binding stops with an exception that names the missing id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.textview.MaterialTextView;
import com.telsanex.kiosque.tvgrandeschaines.R;

/** View binding of layout/pmc_newsletters_fragment. */
public final class ProfileNewslettersBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final RecyclerView rvBrands;
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final MaterialTextView tvEmpty;

    public ProfileNewslettersBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvBrands, @NonNull ProgressBar progress, @NonNull MaterialTextView tvEmpty) {
        this.rootView = rootView;
        this.rvBrands = rvBrands;
        this.progress = progress;
        this.tvEmpty = tvEmpty;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfileNewslettersBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a parent and is attached
        // to nothing.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfileNewslettersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the root's layout params are built for it, but attaching is
        // always false here and is done by hand below; if attachToParent is true and parent is
        // null, the view is inflated but not attached.
        View root = inflater.inflate(R.layout.pmc_newsletters_fragment, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfileNewslettersBinding bind(@NonNull View rootView) {
        // The root must be a FrameLayout and each child the type of its field, or the cast throws
        // ClassCastException.
        return new ProfileNewslettersBinding((FrameLayout) rootView,
                (RecyclerView) required(rootView, R.id.rvBrands),
                (ProgressBar) required(rootView, R.id.progress),
                (MaterialTextView) required(rootView, R.id.tvEmpty));
    }

    @Nullable
    private static View find(View rootView, int id) {
        return rootView.findViewById(id);
    }

    @NonNull
    private static View required(View rootView, int id) {
        // findViewById searches the whole tree under the root, so a child nested at any depth is
        // found.
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}

/*
 * Binds the views of the fragment_all layout. inflate builds the view tree, and bind looks up the
 * progress bar and the list by id. It holds them, with the root, in final public fields that a
 * screen reads, and getRoot returns the root.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.telsanex.kiosque.tvgrandeschaines.R;

/** View binding of layout/fragment_all. */
public final class FragmentAllBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final ContentLoadingProgressBar progressAllFrag;
    @NonNull
    public final RecyclerView rvAll;

    public FragmentAllBinding(@NonNull FrameLayout rootView, @NonNull ContentLoadingProgressBar progressAllFrag, @NonNull RecyclerView rvAll) {
        this.rootView = rootView;
        this.progressAllFrag = progressAllFrag;
        this.rvAll = rvAll;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAllBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAllBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false, so the parent only supplies layout params. The root
        // is added by hand below only when attachToParent is true and a parent exists. So
        // inflate(inflater) returns a detached view.
        View root = inflater.inflate(R.layout.fragment_all, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAllBinding bind(@NonNull View rootView) {
        // The cast expects the layout's root to be a FrameLayout, and any other root throws
        // ClassCastException here.
        return new FragmentAllBinding((FrameLayout) rootView,
                (ContentLoadingProgressBar) required(rootView, R.id.progressAllFrag),
                (RecyclerView) required(rootView, R.id.rvAll));
    }

    @Nullable
    private static View find(View rootView, int id) {
        return rootView.findViewById(id);
    }

    @NonNull
    private static View required(View rootView, int id) {
        // A layout without rvAll fails here during bind, not at the first use. The message carries
        // the id's resource name.
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}

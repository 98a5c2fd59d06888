/*
 * Binds the inflated reader page layout to typed fields. inflate builds the view tree from the
 * layout resource, bind finds the container and the progress bar by id and casts them, and the
 * constructor stores them with the root. A caller gets a usable binding only after inflate or bind
 * returns. If a required child is absent, binding stops with an exception naming it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import com.telsanex.kiosque.tvgrandeschaines.R;

/** View binding of layout/fragment_reader_page. */
public final class ReaderPageBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final ContentLoadingProgressBar progress;

    public ReaderPageBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container, @NonNull ContentLoadingProgressBar progress) {
        this.rootView = rootView;
        this.container = container;
        this.progress = progress;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReaderPageBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a parent and is attached
        // to nothing.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReaderPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the root's layout params; attaching happens below, and only when
        // attachToParent is true and parent is non-null.
        View root = inflater.inflate(R.layout.fragment_reader_page, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReaderPageBinding bind(@NonNull View rootView) {
        // The root and the container must both be FrameLayouts and the progress bar a
        // ContentLoadingProgressBar, or the cast throws.
        return new ReaderPageBinding((FrameLayout) rootView,
                (FrameLayout) required(rootView, R.id.container),
                (ContentLoadingProgressBar) required(rootView, R.id.progress));
    }

    @Nullable
    private static View find(View rootView, int id) {
        return rootView.findViewById(id);
    }

    @NonNull
    private static View required(View rootView, int id) {
        // A null here means the layout has no child with this id anywhere under the root.
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}

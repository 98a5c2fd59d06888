/*
 * Binds the inflated empty_state layout to typed fields: inflate builds the view tree and hands it
 * to bind, which finds the progress bar and the message text by id. The root LinearLayout fills
 * both rootView and content, so those two fields always hold the same view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.textview.MaterialTextView;
import com.telsanex.kiosque.tvgrandeschaines.R;

/** View binding of layout/empty_state. */
public final class EmptyStateBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final LinearLayout content;
    @NonNull
    public final ContentLoadingProgressBar progress;
    @NonNull
    public final MaterialTextView message;

    public EmptyStateBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content,
            @NonNull ContentLoadingProgressBar progress, @NonNull MaterialTextView message) {
        this.rootView = rootView;
        this.content = content;
        this.progress = progress;
        this.message = message;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root takes no layout params from a container and is never attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmptyStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.empty_state, parent, false);
        // A null parent leaves the view detached even when attachToParent is true.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmptyStateBinding bind(@NonNull View rootView) {
        // Each cast throws ClassCastException if the layout's view types change, and the root cast
        // covers content too.
        return new EmptyStateBinding((LinearLayout) rootView,
                (LinearLayout) rootView,
                (ContentLoadingProgressBar) required(rootView, R.id.progress),
                (MaterialTextView) required(rootView, R.id.message));
    }

    @Nullable
    private static View find(View rootView, int id) {
        return rootView.findViewById(id);
    }

    @NonNull
    private static View required(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            // The message names the id's resource, so a layout that lacks progress or message is
            // easy to trace.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}

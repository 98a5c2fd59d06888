/*
 * Gives typed access to the loading layout's root, progress bar and message text. Both inflate
 * overloads build the view tree from the layout and then go through bind, which looks each child
 * up by id under the root and stops at the first one that is absent. bind can also be called on a
 * view inflated elsewhere.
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

/** View binding of layout/view_loading. */
public final class ViewLoadingBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ContentLoadingProgressBar progressBar;
    @NonNull
    public final MaterialTextView messageTV;

    public ViewLoadingBinding(@NonNull LinearLayout rootView, @NonNull ContentLoadingProgressBar progressBar, @NonNull MaterialTextView messageTV) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.messageTV = messageTV;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false so the parent still supplies layout params; the view is added
        // only when attaching is asked for, and a null parent leaves it detached.
        View root = inflater.inflate(R.layout.view_loading, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewLoadingBinding bind(@NonNull View rootView) {
        // The root must be a LinearLayout, or the cast throws ClassCastException before any child
        // is looked up.
        return new ViewLoadingBinding((LinearLayout) rootView,
                (ContentLoadingProgressBar) required(rootView, R.id.progressBar),
                (MaterialTextView) required(rootView, R.id.messageTV));
    }

    @Nullable
    private static View find(View rootView, int id) {
        return rootView.findViewById(id);
    }

    @NonNull
    private static View required(View rootView, int id) {
        // The exception message names the missing id's resource, so a layout that drops or renames
        // progressBar or messageTV fails here with that name.
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}

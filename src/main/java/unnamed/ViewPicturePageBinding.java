/*
 * Binds the picture page layout, whose root is itself the zoomable subsampling image view. Both
 * inflate overloads build the layout and pass it to bind, which does no id lookup: it only casts
 * the root and hands the same view back as root and as image.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.telsanex.kiosque.tvgrandeschaines.R;

/** View binding of layout/view_page_picture. */
public final class ViewPicturePageBinding implements ViewBinding {
    /**
     * Holds the same object as image.
     */
    @NonNull
    public final SubsamplingScaleImageView rootView;
    @NonNull
    public final SubsamplingScaleImageView image;
    /**
     * Set to 0 by bind; other values come only from calling the constructor directly.
     */
    public final int variant;

    public ViewPicturePageBinding(@NonNull SubsamplingScaleImageView rootView, @NonNull SubsamplingScaleImageView image, int variant) {
        this.rootView = rootView;
        this.image = image;
        this.variant = variant;
    }

    @Override
    @NonNull
    public SubsamplingScaleImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPicturePageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPicturePageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the parent's layout params apply; it is added to the
        // parent only when attaching is asked for and a parent is given.
        View root = inflater.inflate(R.layout.view_page_picture, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPicturePageBinding bind(@NonNull View rootView) {
        // A root that is not a SubsamplingScaleImageView throws ClassCastException here.
        return new ViewPicturePageBinding((SubsamplingScaleImageView) rootView,
                (SubsamplingScaleImageView) rootView,
                0);
    }

    @Nullable
    private static View find(View rootView, int id) {
        return rootView.findViewById(id);
    }

    @NonNull
    private static View required(View rootView, int id) {
        // The message names the missing id's resource.
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}

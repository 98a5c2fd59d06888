/*
 * Binds the fragment_device_list layout. inflate builds the tree, and bind resolves the title, the
 * progress bar and the device list by id. It holds them in final fields, with the FrameLayout root
 * that getRoot returns. All three views are required, so a layout missing any of them fails during
 * bind.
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
import com.google.android.material.textview.MaterialTextView;
import com.telsanex.kiosque.tvgrandeschaines.R;

/** View binding of layout/fragment_device_list. */
public final class FragmentDeviceListBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final MaterialTextView titleView;
    @NonNull
    public final ContentLoadingProgressBar progressProfileDevices;
    @NonNull
    public final RecyclerView rvProfileDevices;

    public FragmentDeviceListBinding(@NonNull FrameLayout rootView, @NonNull MaterialTextView titleView, @NonNull ContentLoadingProgressBar progressProfileDevices, @NonNull RecyclerView rvProfileDevices) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.progressProfileDevices = progressProfileDevices;
        this.rvProfileDevices = rvProfileDevices;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDeviceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach set to false lets the root take the parent's layout
        // params without being added. addView then adds it only when attachToParent is true and
        // the parent is non-null.
        View root = inflater.inflate(R.layout.fragment_device_list, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDeviceListBinding bind(@NonNull View rootView) {
        // The lookups run in argument order. So if both the title and the list are missing, the
        // exception names the title.
        return new FragmentDeviceListBinding((FrameLayout) rootView,
                (MaterialTextView) required(rootView, R.id.titleView),
                (ContentLoadingProgressBar) required(rootView, R.id.progressProfileDevices),
                (RecyclerView) required(rootView, R.id.rvProfileDevices));
    }

    @Nullable
    private static View find(View rootView, int id) {
        return rootView.findViewById(id);
    }

    @NonNull
    private static View required(View rootView, int id) {
        // getResourceName turns the numeric id into its package:type/name form for the exception
        // message.
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}

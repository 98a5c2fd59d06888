/*
 * Binds the item_device layout. inflate creates the view tree, and bind pulls out the device name,
 * the last-seen text, the current-device chip and the action image by ID. The four children and
 * the LinearLayout root are stored in final fields, so a holder always points at the views of one
 * inflated tree.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.chip.Chip;
import com.google.android.material.textview.MaterialTextView;
import com.telsanex.kiosque.tvgrandeschaines.R;

/** View binding of layout/item_device. */
public final class LastSeenBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final MaterialTextView textDeviceName;
    @NonNull
    public final MaterialTextView textDeviceLastSeen;
    @NonNull
    public final Chip chipDeviceCurrent;
    @NonNull
    public final ImageView imageDeviceAction;

    public LastSeenBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView textDeviceName, @NonNull MaterialTextView textDeviceLastSeen, @NonNull Chip chipDeviceCurrent, @NonNull ImageView imageDeviceAction) {
        this.rootView = rootView;
        this.textDeviceName = textDeviceName;
        this.textDeviceLastSeen = textDeviceLastSeen;
        this.chipDeviceCurrent = chipDeviceCurrent;
        this.imageDeviceAction = imageDeviceAction;
    }

    /**
     * Returns the same LinearLayout that bind was given, not a copy.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LastSeenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LastSeenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent while declining to attach lets the inflater size the root from the
        // parent's layout parameters. Attaching happens in the check below.
        View root = inflater.inflate(R.layout.item_device, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LastSeenBinding bind(@NonNull View rootView) {
        // The lookups run in argument order and the first missing ID throws. If chipDeviceCurrent
        // and imageDeviceAction are both missing, the error names chipDeviceCurrent.
        return new LastSeenBinding((LinearLayout) rootView,
                (MaterialTextView) required(rootView, R.id.textDeviceName),
                (MaterialTextView) required(rootView, R.id.textDeviceLastSeen),
                (Chip) required(rootView, R.id.chipDeviceCurrent),
                (ImageView) required(rootView, R.id.imageDeviceAction));
    }

    /**
     * Returns null for a missing ID, where required would throw.
     */
    @Nullable
    private static View find(View rootView, int id) {
        return rootView.findViewById(id);
    }

    @NonNull
    private static View required(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}

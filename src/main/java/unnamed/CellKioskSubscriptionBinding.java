/*
 * Binds layout cell_kiosk_subscription: a FrameLayout root holding a MaterialButton with id
 * button, both looked up once in bind, which every inflate path ends in.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.telsanex.kiosque.tvgrandeschaines.R;

/** View binding of layout/cell_kiosk_subscription. */
public final class CellKioskSubscriptionBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final MaterialButton button;

    public CellKioskSubscriptionBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton button) {
        this.rootView = rootView;
        this.button = button;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CellKioskSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a parent and stays unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CellKioskSubscriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflated root as the returned view, not the parent, though the
        // parent still supplies layout params; attaching is done afterwards by addView when asked.
        View root = inflater.inflate(R.layout.cell_kiosk_subscription, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CellKioskSubscriptionBinding bind(@NonNull View rootView) {
        // If the button id is gone, required throws first; if either view changes type in the
        // layout, the casts throw ClassCastException.
        return new CellKioskSubscriptionBinding((FrameLayout) rootView,
                (MaterialButton) required(rootView, R.id.button));
    }

    @Nullable
    private static View find(View rootView, int id) {
        return rootView.findViewById(id);
    }

    @NonNull
    private static View required(View rootView, int id) {
        // The error names the missing view by its resource name, so a layout that lacks the button
        // fails at bind time instead of at first use.
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}

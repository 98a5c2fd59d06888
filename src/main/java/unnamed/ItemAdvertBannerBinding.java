/*
 * Binds the views of the item_advert_banner layout. inflate builds the view tree and hands its
 * root to bind, which looks up the banner view by ID and stores it with the root in final fields.
 * The root must be a FrameLayout and must contain the banner view, or bind throws.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.telsanex.kiosque.tvgrandeschaines.R;
import tv.zenbetix.adsmanager.view.GenericBannerView;

/** View binding of layout/item_advert_banner. */
public final class ItemAdvertBannerBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final GenericBannerView advertBannerView;

    public ItemAdvertBannerBinding(@NonNull FrameLayout rootView, @NonNull GenericBannerView advertBannerView) {
        this.rootView = rootView;
        this.advertBannerView = advertBannerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAdvertBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAdvertBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets layout parameters from it. Attaching happens
        // once, below, and only when attachToParent is true and a parent exists.
        View root = inflater.inflate(R.layout.item_advert_banner, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAdvertBannerBinding bind(@NonNull View rootView) {
        return new ItemAdvertBannerBinding((FrameLayout) rootView,
                (GenericBannerView) required(rootView, R.id.advertBannerView));
    }

    @Nullable
    private static View find(View rootView, int id) {
        return rootView.findViewById(id);
    }

    /**
     * Throws NullPointerException naming the missing ID's resource instead of returning null, so a
     * layout without the view fails at bind time.
     */
    @NonNull
    private static View required(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}

/*
 * Holds the views of the pmc_select_connection_fragment layout: a root linear layout, a logo
 * image, a title, a subtitle, and the login and create-account buttons. Inflating goes through
 * bind, which fetches each view by id through required. Binding therefore fails on the first
 * missing view rather than leaving a null field.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.telsanex.kiosque.tvgrandeschaines.R;

/** View binding of layout/pmc_select_connection_fragment. */
public final class SelectConnectionBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ImageView homeLogoIV;
    @NonNull
    public final MaterialTextView title;
    @NonNull
    public final MaterialTextView subtitle;
    @NonNull
    public final MaterialButton goToLoginBtn;
    @NonNull
    public final MaterialButton goToCreateAccountBtn;

    public SelectConnectionBinding(@NonNull LinearLayout rootView, @NonNull ImageView homeLogoIV, @NonNull MaterialTextView title, @NonNull MaterialTextView subtitle, @NonNull MaterialButton goToLoginBtn, @NonNull MaterialButton goToCreateAccountBtn) {
        this.rootView = rootView;
        this.homeLogoIV = homeLogoIV;
        this.title = title;
        this.subtitle = subtitle;
        this.goToLoginBtn = goToLoginBtn;
        this.goToCreateAccountBtn = goToCreateAccountBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SelectConnectionBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root gets no layout params from a container and is never attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SelectConnectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // False is passed to inflate so the view is added only by the check below; passing
        // attachToParent through would make inflate return the parent instead of the root.
        View root = inflater.inflate(R.layout.pmc_select_connection_fragment, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SelectConnectionBinding bind(@NonNull View rootView) {
        // The root cast requires the layout's top element to be a LinearLayout.
        return new SelectConnectionBinding((LinearLayout) rootView,
                (ImageView) required(rootView, R.id.homeLogoIV),
                (MaterialTextView) required(rootView, R.id.title),
                (MaterialTextView) required(rootView, R.id.subtitle),
                (MaterialButton) required(rootView, R.id.goToLoginBtn),
                (MaterialButton) required(rootView, R.id.goToCreateAccountBtn));
    }

    @Nullable
    private static View find(View rootView, int id) {
        return rootView.findViewById(id);
    }

    @NonNull
    private static View required(View rootView, int id) {
        View view = rootView.findViewById(id);
        // An absent id raises a NullPointerException whose message carries the id's resource name,
        // for example one ending in id/goToLoginBtn, rather than a bare number.
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}

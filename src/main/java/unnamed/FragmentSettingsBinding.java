/*
 * Wraps the fragment_settings layout: a LinearLayout root with a push-settings checkbox, a
 * separate view named pushSettingsProxy, and four text views. Callers inflate the layout through
 * inflate, which ends in bind, or bind an inflated root directly; bind requires all six children
 * and fails on the first id the layout lacks. The fields are final and public, so a screen reads
 * the views straight from the binding once it is built.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;
import com.telsanex.kiosque.tvgrandeschaines.R;

/** View binding of layout/fragment_settings. */
public final class FragmentSettingsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final MaterialCheckBox pushSettingsCB;
    @NonNull
    public final View pushSettingsProxy;
    @NonNull
    public final MaterialTextView mediationTestSuite;
    @NonNull
    public final MaterialTextView cmpTV;
    @NonNull
    public final MaterialTextView contactTV;
    @NonNull
    public final MaterialTextView confidentialPolicyTV;

    public FragmentSettingsBinding(@NonNull LinearLayout rootView, @NonNull MaterialCheckBox pushSettingsCB, @NonNull View pushSettingsProxy, @NonNull MaterialTextView mediationTestSuite, @NonNull MaterialTextView cmpTV, @NonNull MaterialTextView contactTV, @NonNull MaterialTextView confidentialPolicyTV) {
        this.rootView = rootView;
        this.pushSettingsCB = pushSettingsCB;
        this.pushSettingsProxy = pushSettingsProxy;
        this.mediationTestSuite = mediationTestSuite;
        this.cmpTV = cmpTV;
        this.contactTV = contactTV;
        this.confidentialPolicyTV = confidentialPolicyTV;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root's XML layout parameters are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the check below, so a null parent with attachToParent true simply
        // returns an unattached root.
        View root = inflater.inflate(R.layout.fragment_settings, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSettingsBinding bind(@NonNull View rootView) {
        // The (View) cast on pushSettingsProxy always succeeds; the other casts throw
        // ClassCastException if the layout uses an incompatible class for that id.
        return new FragmentSettingsBinding((LinearLayout) rootView,
                (MaterialCheckBox) required(rootView, R.id.pushSettingsCB),
                (View) required(rootView, R.id.pushSettingsProxy),
                (MaterialTextView) required(rootView, R.id.mediationTestSuite),
                (MaterialTextView) required(rootView, R.id.cmpTV),
                (MaterialTextView) required(rootView, R.id.contactTV),
                (MaterialTextView) required(rootView, R.id.confidentialPolicyTV));
    }

    @Nullable
    private static View find(View rootView, int id) {
        return rootView.findViewById(id);
    }

    @NonNull
    private static View required(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            // The thrown message carries the resource name of the missing id, so the failing view
            // is named.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}

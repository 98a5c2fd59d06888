/*
 * Binds the views of the email signup layout: a LinearLayout root holding a progress bar, a frame
 * and a view flipper, each found by id. Either inflate method inflates the layout and passes its
 * root to bind. bind casts each child and checks that it exists, and getRoot returns the root.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import com.telsanex.kiosque.tvgrandeschaines.R;

/** View binding of layout/pmc_email_signup_fragment. */
public final class StepperBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ContentLoadingProgressBar progressStepper;
    @NonNull
    public final FrameLayout formLayout;
    @NonNull
    public final ViewFlipper formContainer;

    public StepperBinding(@NonNull LinearLayout rootView, @NonNull ContentLoadingProgressBar progressStepper, @NonNull FrameLayout formLayout, @NonNull ViewFlipper formContainer) {
        this.rootView = rootView;
        this.progressStepper = progressStepper;
        this.formLayout = formLayout;
        this.formContainer = formContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StepperBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StepperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated detached, then added by hand only when attachToParent is
        // set and a parent exists. A null parent ignores attachToParent.
        View root = inflater.inflate(R.layout.pmc_email_signup_fragment, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StepperBinding bind(@NonNull View rootView) {
        // The root must itself be a LinearLayout, or the cast throws ClassCastException. Each
        // child lookup goes through required.
        return new StepperBinding((LinearLayout) rootView,
                (ContentLoadingProgressBar) required(rootView, R.id.progressStepper),
                (FrameLayout) required(rootView, R.id.formLayout),
                (ViewFlipper) required(rootView, R.id.formContainer));
    }

    @Nullable
    private static View find(View rootView, int id) {
        return rootView.findViewById(id);
    }

    @NonNull
    private static View required(View rootView, int id) {
        View view = rootView.findViewById(id);
        // A missing id fails at once with the view's resource name, rather than leaving null in a
        // field marked @NonNull.
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}

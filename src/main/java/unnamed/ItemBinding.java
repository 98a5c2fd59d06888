/*
 * Wraps the views of the cell_last_mags layout. inflate creates the tree and hands its root to
 * bind, which looks up the list, the title and the see-more button by ID and stores them with the
 * root. Every lookup goes through required, so one missing view makes bind throw before any holder
 * exists.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.telsanex.kiosque.tvgrandeschaines.R;

/** View binding of layout/cell_last_mags. */
public final class ItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final RecyclerView lastMagsRV;
    @NonNull
    public final AppCompatTextView lastMagsTitleTV;
    @NonNull
    public final MaterialButton seeMoreBtn;
    /**
     * bind always sets this to 0; only a caller of the public constructor can give it another
     * value.
     */
    public final int variant;

    public ItemBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView lastMagsRV, @NonNull AppCompatTextView lastMagsTitleTV, @NonNull MaterialButton seeMoreBtn, int variant) {
        this.rootView = rootView;
        this.lastMagsRV = lastMagsRV;
        this.lastMagsTitleTV = lastMagsTitleTV;
        this.seeMoreBtn = seeMoreBtn;
        this.variant = variant;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not passed on here. Inflating with false still uses the parent for
        // layout parameters, and the single addView below is the only place the root is attached.
        View root = inflater.inflate(R.layout.cell_last_mags, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBinding bind(@NonNull View rootView) {
        // Each cast throws ClassCastException when the layout holds a view of another type under
        // that ID, for example a plain TextView under seeMoreBtn.
        return new ItemBinding((ConstraintLayout) rootView,
                (RecyclerView) required(rootView, R.id.lastMagsRV),
                (AppCompatTextView) required(rootView, R.id.lastMagsTitleTV),
                (MaterialButton) required(rootView, R.id.seeMoreBtn),
                0);
    }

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

/*
 * Binds layout cell_mag_previously_read: a FrameLayout root with a RecyclerEmptyView list and a
 * LinearLayout info container, both required, so bind fails at once if either id is missing. Every
 * inflate path ends in bind.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.telsanex.kiosque.tvgrandeschaines.R;
import com.telsanex.recyclerviewtoolbox.RecyclerEmptyView;

/** View binding of layout/cell_mag_previously_read. */
public final class CellMagPreviouslyReadBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final RecyclerEmptyView previouslyReadMagList;
    @NonNull
    public final LinearLayout noPreviousReadInfoContainer;

    public CellMagPreviouslyReadBinding(@NonNull FrameLayout rootView, @NonNull RecyclerEmptyView previouslyReadMagList, @NonNull LinearLayout noPreviousReadInfoContainer) {
        this.rootView = rootView;
        this.previouslyReadMagList = previouslyReadMagList;
        this.noPreviousReadInfoContainer = noPreviousReadInfoContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CellMagPreviouslyReadBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root takes no layout params from a parent and is left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CellMagPreviouslyReadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false returns the layout's own root rather than the parent, yet still
        // applies the parent's layout params; the root is added to the parent by hand only when
        // attachToParent is true and a parent exists.
        View root = inflater.inflate(R.layout.cell_mag_previously_read, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CellMagPreviouslyReadBinding bind(@NonNull View rootView) {
        // Lookups run in argument order, so when both ids are missing the list's id is the one
        // reported; a view of another type throws ClassCastException.
        return new CellMagPreviouslyReadBinding((FrameLayout) rootView,
                (RecyclerEmptyView) required(rootView, R.id.previouslyReadMagList),
                (LinearLayout) required(rootView, R.id.noPreviousReadInfoContainer));
    }

    @Nullable
    private static View find(View rootView, int id) {
        return rootView.findViewById(id);
    }

    @NonNull
    private static View required(View rootView, int id) {
        // findViewById searches the root and its descendants; a null result becomes an exception
        // naming the id's resource name.
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}

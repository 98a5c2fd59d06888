/*
 * Binds the cell_edito layout to typed fields. inflate builds the view tree and hands it to bind.
 * bind looks up the nested news cell and the sub-list RecyclerView by id, and wraps the news cell
 * in its own binding. If either view is absent, bind fails at once instead of leaving a null
 * field.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.telsanex.kiosque.tvgrandeschaines.R;

/** View binding of layout/cell_edito. */
public final class EditoBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final CellEditoNewsItemBinding topEditoNews;
    @NonNull
    public final RecyclerView editoSublistRv;

    public EditoBinding(@NonNull LinearLayout rootView, @NonNull CellEditoNewsItemBinding topEditoNews, @NonNull RecyclerView editoSublistRv) {
        this.rootView = rootView;
        this.topEditoNews = topEditoNews;
        this.editoSublistRv = editoSublistRv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EditoBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root receives no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated with attachToParent false so it still gets the parent's layout
        // params. It is then added by hand, only when both the flag and a parent are given.
        View root = inflater.inflate(R.layout.cell_edito, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditoBinding bind(@NonNull View rootView) {
        // The cast requires the layout's root to be a LinearLayout; any other root type throws
        // ClassCastException here.
        return new EditoBinding((LinearLayout) rootView,
                CellEditoNewsItemBinding.bind(required(rootView, R.id.topEditoNews)),
                (RecyclerView) required(rootView, R.id.editoSublistRv));
    }

    @Nullable
    private static View find(View rootView, int id) {
        return rootView.findViewById(id);
    }

    @NonNull
    private static View required(View rootView, int id) {
        // The message uses the resource name of the id, so a failure tells which view the layout
        // lacks.
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}

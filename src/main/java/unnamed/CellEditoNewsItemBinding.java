/*
 * Binds layout cell_edito_news_item, whose LinearLayout root is the only view it holds; each
 * inflate path ends in bind, which only casts that root.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.telsanex.kiosque.tvgrandeschaines.R;

/** View binding of layout/cell_edito_news_item. */
public final class CellEditoNewsItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public CellEditoNewsItemBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CellEditoNewsItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root takes no layout params from a parent and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CellEditoNewsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false keeps the returned view the layout's root instead of
        // the parent, while the root still gets layout params from the parent; the root is then
        // added by hand when asked.
        View root = inflater.inflate(R.layout.cell_edito_news_item, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CellEditoNewsItemBinding bind(@NonNull View rootView) {
        // A root that is not a LinearLayout throws ClassCastException here.
        return new CellEditoNewsItemBinding((LinearLayout) rootView);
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

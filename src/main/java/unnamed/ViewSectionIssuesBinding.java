/*
 * Gives typed access to the section issues layout: a title, a second label, a list and a button
 * under a LinearLayout root. Both inflate overloads build the layout and pass it to bind, which
 * looks up each child by id under the root. A layout edit that drops or renames one of the four
 * ids fails at bind, not later when the view is used.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.telsanex.kiosque.tvgrandeschaines.R;

/** View binding of layout/view_section_issues. */
public final class ViewSectionIssuesBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    /**
     * Named as it stands in the layout; its text is set by whoever holds the binding.
     */
    @NonNull
    public final MaterialTextView titleView;
    @NonNull
    public final MaterialTextView lastLabel;
    /**
     * Its adapter and layout manager are not set here; the holder of the binding supplies them.
     */
    @NonNull
    public final RecyclerView recyclerBase;
    @NonNull
    public final MaterialButton button;

    public ViewSectionIssuesBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView titleView, @NonNull MaterialTextView lastLabel, @NonNull RecyclerView recyclerBase, @NonNull MaterialButton button) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.lastLabel = lastLabel;
        this.recyclerBase = recyclerBase;
        this.button = button;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSectionIssuesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSectionIssuesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false here so inflation only reads the parent's layout params; the view is
        // added below only when attachToParent is true and a parent exists.
        View root = inflater.inflate(R.layout.view_section_issues, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSectionIssuesBinding bind(@NonNull View rootView) {
        // The children are looked up in argument order: titleView, lastLabel, recyclerBase,
        // button. The first one missing throws, so a view lacking both titleView and button
        // reports titleView.
        return new ViewSectionIssuesBinding((LinearLayout) rootView,
                (MaterialTextView) required(rootView, R.id.titleView),
                (MaterialTextView) required(rootView, R.id.lastLabel),
                (RecyclerView) required(rootView, R.id.recyclerBase),
                (MaterialButton) required(rootView, R.id.button));
    }

    @Nullable
    private static View find(View rootView, int id) {
        return rootView.findViewById(id);
    }

    @NonNull
    private static View required(View rootView, int id) {
        // findViewById searches the root and its descendants, so the children may sit at any
        // depth.
        View view = rootView.findViewById(id);
        if (view == null) {
            // The resource name in the message identifies which required id was absent.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}

/*
 * Turns the view tree of layout item_newsletter_brand into typed fields. Inflating goes through
 * inflate, which builds the tree, attaches it to the parent only when asked, then hands the root
 * to bind. bind looks up each child by its id, through required, and casts it to the field's view
 * type. A missing id throws a NullPointerException that names the resource, so a binding made by
 * bind holds no null view. The root must be a LinearLayoutCompat, or bind fails on its cast.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;
import com.telsanex.kiosque.tvgrandeschaines.R;

/** View binding of layout/item_newsletter_brand. */
public final class BrandItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;
    @NonNull
    public final LinearLayout header;
    @NonNull
    public final ImageView ivLogo;
    @NonNull
    public final MaterialTextView tvName;
    @NonNull
    public final MaterialTextView tvCount;
    @NonNull
    public final CheckBox checkboxExpand;
    @NonNull
    public final SwitchMaterial switchBtn;
    @NonNull
    public final MaterialTextView tvMore;
    @NonNull
    public final LinearLayout containerNewsletters;
    @NonNull
    public final RecyclerView rvNewsletters;

    /**
     * Only stores the views and checks nothing, so code that calls it directly rather than through
     * bind must pass non-null views itself.
     */
    public BrandItemBinding(@NonNull LinearLayoutCompat rootView, @NonNull LinearLayout header, @NonNull ImageView ivLogo, @NonNull MaterialTextView tvName, @NonNull MaterialTextView tvCount, @NonNull CheckBox checkboxExpand, @NonNull SwitchMaterial switchBtn, @NonNull MaterialTextView tvMore, @NonNull LinearLayout containerNewsletters, @NonNull RecyclerView rvNewsletters) {
        this.rootView = rootView;
        this.header = header;
        this.ivLogo = ivLogo;
        this.tvName = tvName;
        this.tvCount = tvCount;
        this.checkboxExpand = checkboxExpand;
        this.switchBtn = switchBtn;
        this.tvMore = tvMore;
        this.containerNewsletters = containerNewsletters;
        this.rvNewsletters = rvNewsletters;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    /**
     * With no parent the inflated root gets no layout params from a parent and stays unattached.
     */
    @NonNull
    public static BrandItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BrandItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout's own root, which bind needs; the parent,
        // when given, still supplies the layout params.
        View root = inflater.inflate(R.layout.item_newsletter_brand, parent, false);
        // A null parent with attachToParent true skips the attach without an error.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BrandItemBinding bind(@NonNull View rootView) {
        // A view whose type differs from its field's type makes its cast throw a
        // ClassCastException.
        return new BrandItemBinding((LinearLayoutCompat) rootView,
                (LinearLayout) required(rootView, R.id.header),
                (ImageView) required(rootView, R.id.ivLogo),
                (MaterialTextView) required(rootView, R.id.tvName),
                (MaterialTextView) required(rootView, R.id.tvCount),
                (CheckBox) required(rootView, R.id.checkboxExpand),
                (SwitchMaterial) required(rootView, R.id.switchBtn),
                (MaterialTextView) required(rootView, R.id.tvMore),
                (LinearLayout) required(rootView, R.id.containerNewsletters),
                (RecyclerView) required(rootView, R.id.rvNewsletters));
    }

    @Nullable
    private static View find(View rootView, int id) {
        return rootView.findViewById(id);
    }

    @NonNull
    private static View required(View rootView, int id) {
        // findViewById searches rootView and all its descendants and returns the first view with
        // that id.
        View view = rootView.findViewById(id);
        if (view == null) {
            // getResourceName turns the numeric id into its resource name, so the message shows
            // which view the layout lacks.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}

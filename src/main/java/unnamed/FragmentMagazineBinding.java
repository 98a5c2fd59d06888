/*
 * Holds a typed reference to each view of the fragment_magazine layout, so a screen can reach them
 * without repeated lookups. A caller either inflates the layout through an inflate overload, which
 * ends in bind, or passes an already inflated root straight to bind. bind looks up the children by
 * id under the root and hands them all to the constructor at once. The root is a NestedScrollView
 * and all seventeen children are required, so a layout that lacks one fails when bind runs, not
 * later when the view is first used.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.telsanex.kiosque.tvgrandeschaines.R;

/** View binding of layout/fragment_magazine. */
public final class FragmentMagazineBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView rootView;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final MaterialCardView magContainer;
    @NonNull
    public final ImageView magCover;
    @NonNull
    public final MaterialTextView magTitleTV;
    @NonNull
    public final MaterialTextView editionText;
    @NonNull
    public final MaterialTextView headerText;
    @NonNull
    public final MaterialButton actionButton;
    @NonNull
    public final MaterialButton btnMagazineReadExtract;
    @NonNull
    public final LinearLayout downloadAction;
    @NonNull
    public final MaterialButton downloadButton;
    @NonNull
    public final MaterialTextView downloadLabel;
    @NonNull
    public final LinearLayout saveAction;
    @NonNull
    public final MaterialButton bookmarkButton;
    @NonNull
    public final MaterialTextView bookmarkLabel;
    @NonNull
    public final ContentLoadingProgressBar progressPB;
    @NonNull
    public final MaterialTextView lastMagsTitleTV;
    @NonNull
    public final RecyclerView lastMagsRV;

    /**
     * Stores the views as given, with no lookup or check, so a direct caller must pass views from
     * one inflated tree.
     */
    public FragmentMagazineBinding(@NonNull NestedScrollView rootView, @NonNull ConstraintLayout rootLayout, @NonNull MaterialCardView magContainer, @NonNull ImageView magCover, @NonNull MaterialTextView magTitleTV, @NonNull MaterialTextView editionText, @NonNull MaterialTextView headerText, @NonNull MaterialButton actionButton, @NonNull MaterialButton btnMagazineReadExtract, @NonNull LinearLayout downloadAction, @NonNull MaterialButton downloadButton, @NonNull MaterialTextView downloadLabel, @NonNull LinearLayout saveAction, @NonNull MaterialButton bookmarkButton, @NonNull MaterialTextView bookmarkLabel, @NonNull ContentLoadingProgressBar progressPB, @NonNull MaterialTextView lastMagsTitleTV, @NonNull RecyclerView lastMagsRV) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.magContainer = magContainer;
        this.magCover = magCover;
        this.magTitleTV = magTitleTV;
        this.editionText = editionText;
        this.headerText = headerText;
        this.actionButton = actionButton;
        this.btnMagazineReadExtract = btnMagazineReadExtract;
        this.downloadAction = downloadAction;
        this.downloadButton = downloadButton;
        this.downloadLabel = downloadLabel;
        this.saveAction = saveAction;
        this.bookmarkButton = bookmarkButton;
        this.bookmarkLabel = bookmarkLabel;
        this.progressPB = progressPB;
        this.lastMagsTitleTV = lastMagsTitleTV;
        this.lastMagsRV = lastMagsRV;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        // Under the ViewBinding contract this root is the view a fragment returns from
        // onCreateView.
        return rootView;
    }

    @NonNull
    public static FragmentMagazineBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has nothing to resolve the root's XML layout parameters
        // against, so they are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMagazineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false still lets a non-null parent supply the root's
        // layout parameters; attaching is then done by hand below, and a null parent makes
        // attachToParent have no effect.
        View root = inflater.inflate(R.layout.fragment_magazine, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        // bind runs after addView, so a missing child throws after the root has already been added
        // to parent.
        return bind(root);
    }

    @NonNull
    public static FragmentMagazineBinding bind(@NonNull View rootView) {
        // Each cast expects the layout to give that id a compatible view class, or a
        // ClassCastException follows; the required calls run in argument order, so the first
        // missing id is the one reported.
        return new FragmentMagazineBinding((NestedScrollView) rootView,
                (ConstraintLayout) required(rootView, R.id.rootLayout),
                (MaterialCardView) required(rootView, R.id.magContainer),
                (ImageView) required(rootView, R.id.magCover),
                (MaterialTextView) required(rootView, R.id.magTitleTV),
                (MaterialTextView) required(rootView, R.id.editionText),
                (MaterialTextView) required(rootView, R.id.headerText),
                (MaterialButton) required(rootView, R.id.actionButton),
                (MaterialButton) required(rootView, R.id.btnMagazineReadExtract),
                (LinearLayout) required(rootView, R.id.downloadAction),
                (MaterialButton) required(rootView, R.id.downloadButton),
                (MaterialTextView) required(rootView, R.id.downloadLabel),
                (LinearLayout) required(rootView, R.id.saveAction),
                (MaterialButton) required(rootView, R.id.bookmarkButton),
                (MaterialTextView) required(rootView, R.id.bookmarkLabel),
                (ContentLoadingProgressBar) required(rootView, R.id.progressPB),
                (MaterialTextView) required(rootView, R.id.lastMagsTitleTV),
                (RecyclerView) required(rootView, R.id.lastMagsRV));
    }

    @Nullable
    private static View find(View rootView, int id) {
        return rootView.findViewById(id);
    }

    @NonNull
    private static View required(View rootView, int id) {
        // findViewById also matches rootView itself and searches the whole subtree, so an id used
        // twice resolves to the first match found.
        View view = rootView.findViewById(id);
        if (view == null) {
            // The message uses the resource name of the id, which ends in "id/magCover" for
            // R.id.magCover, so the failure names the view the layout lacks.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}

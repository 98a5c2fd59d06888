/*
 * Holds the eighteen child views of the reader screen layout and its FrameLayout root, each found
 * once by id, so callers reach them without repeated lookups. A caller either inflates the layout
 * through one of the two inflate methods or wraps an already inflated view with bind. Both paths
 * end in bind, which looks up every view and passes them to the constructor. Every view is
 * required: a missing id stops binding with a NullPointerException naming the resource, and a view
 * of another class fails its cast.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.telsanex.kiosque.tvgrandeschaines.R;

/** View binding of layout/activity_reader. */
public final class PagerBinding implements ViewBinding {
    /**
     * The layout's top view. bind casts it, so the layout's root must be a FrameLayout.
     */
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final MaterialButton bookmarkBtn;
    /**
     * A ConstraintLayout Flow helper that arranges other views on screen, not a stream of data.
     */
    @NonNull
    public final Flow buttonFlow;
    @NonNull
    public final ViewPager2 htmlReaderViewPager;
    @NonNull
    public final FrameLayout loadingPlaceHolder;
    @NonNull
    public final ImageView loadingPlaceHolderIV;
    /**
     * A ConstraintLayout Group: changing its visibility changes that of every view it references.
     */
    @NonNull
    public final Group magInfoThumbIndicatorGroup;
    @NonNull
    public final MaterialButton modifyTextSizeBtn;
    @NonNull
    public final MaterialTextView pageNumberIndicatorTV;
    @NonNull
    public final LinearProgressIndicator pageProgressIndicator;
    /**
     * ContentLoadingProgressBar is meant to be driven by show() and hide(), which delay and hold
     * its display, rather than by setting visibility directly.
     */
    @NonNull
    public final ContentLoadingProgressBar progress;
    @NonNull
    public final AppBarLayout readerAppBar;
    @NonNull
    public final ViewPager2 readerViewPager;
    @NonNull
    public final ChipGroup readingModeChipGroup;
    @NonNull
    public final Chip readingWithMagBtn;
    @NonNull
    public final Chip readingWithWebBtn;
    /**
     * Bound from the id sheet_reader, whose spelling differs from the field name.
     */
    @NonNull
    public final ConstraintLayout sheetReader;
    @NonNull
    public final MaterialButton showTableOfContentBtn;
    @NonNull
    public final RecyclerView thumbPageListRV;

    /**
     * Stores each view exactly as given, with no checks; bind is the path that verifies them.
     */
    public PagerBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton bookmarkBtn, @NonNull Flow buttonFlow, @NonNull ViewPager2 htmlReaderViewPager, @NonNull FrameLayout loadingPlaceHolder, @NonNull ImageView loadingPlaceHolderIV, @NonNull Group magInfoThumbIndicatorGroup, @NonNull MaterialButton modifyTextSizeBtn, @NonNull MaterialTextView pageNumberIndicatorTV, @NonNull LinearProgressIndicator pageProgressIndicator, @NonNull ContentLoadingProgressBar progress, @NonNull AppBarLayout readerAppBar, @NonNull ViewPager2 readerViewPager, @NonNull ChipGroup readingModeChipGroup, @NonNull Chip readingWithMagBtn, @NonNull Chip readingWithWebBtn, @NonNull ConstraintLayout sheetReader, @NonNull MaterialButton showTableOfContentBtn, @NonNull RecyclerView thumbPageListRV) {
        this.rootView = rootView;
        this.bookmarkBtn = bookmarkBtn;
        this.buttonFlow = buttonFlow;
        this.htmlReaderViewPager = htmlReaderViewPager;
        this.loadingPlaceHolder = loadingPlaceHolder;
        this.loadingPlaceHolderIV = loadingPlaceHolderIV;
        this.magInfoThumbIndicatorGroup = magInfoThumbIndicatorGroup;
        this.modifyTextSizeBtn = modifyTextSizeBtn;
        this.pageNumberIndicatorTV = pageNumberIndicatorTV;
        this.pageProgressIndicator = pageProgressIndicator;
        this.progress = progress;
        this.readerAppBar = readerAppBar;
        this.readerViewPager = readerViewPager;
        this.readingModeChipGroup = readingModeChipGroup;
        this.readingWithMagBtn = readingWithMagBtn;
        this.readingWithWebBtn = readingWithWebBtn;
        this.sheetReader = sheetReader;
        this.showTableOfContentBtn = showTableOfContentBtn;
        this.thumbPageListRV = thumbPageListRV;
    }

    /**
     * Returns the FrameLayout type of the field, narrower than the View that ViewBinding declares.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root gets no layout params from one and is left detached.
     */
    @NonNull
    public static PagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes the inflater use parent only to build the root's layout params;
        // attaching happens by hand below, at most once.
        View root = inflater.inflate(R.layout.activity_reader, parent, false);
        // With a null parent, nothing is attached even when attachToParent is true.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view inflated from this layout. The argument order must follow the
     * constructor's parameters: two ViewPager2, three MaterialButton and two Chip share a type, so
     * swapping two of them would still compile.
     */
    @NonNull
    public static PagerBinding bind(@NonNull View rootView) {
        return new PagerBinding((FrameLayout) rootView,
                (MaterialButton) required(rootView, R.id.bookmarkBtn),
                (Flow) required(rootView, R.id.buttonFlow),
                (ViewPager2) required(rootView, R.id.htmlReaderViewPager),
                (FrameLayout) required(rootView, R.id.loadingPlaceHolder),
                (ImageView) required(rootView, R.id.loadingPlaceHolderIV),
                (Group) required(rootView, R.id.magInfoThumbIndicatorGroup),
                (MaterialButton) required(rootView, R.id.modifyTextSizeBtn),
                (MaterialTextView) required(rootView, R.id.pageNumberIndicatorTV),
                (LinearProgressIndicator) required(rootView, R.id.pageProgressIndicator),
                (ContentLoadingProgressBar) required(rootView, R.id.progress),
                (AppBarLayout) required(rootView, R.id.readerAppBar),
                (ViewPager2) required(rootView, R.id.readerViewPager),
                (ChipGroup) required(rootView, R.id.readingModeChipGroup),
                (Chip) required(rootView, R.id.readingWithMagBtn),
                (Chip) required(rootView, R.id.readingWithWebBtn),
                (ConstraintLayout) required(rootView, R.id.sheet_reader),
                (MaterialButton) required(rootView, R.id.showTableOfContentBtn),
                (RecyclerView) required(rootView, R.id.thumbPageListRV));
    }

    @Nullable
    private static View find(View rootView, int id) {
        return rootView.findViewById(id);
    }

    /**
     * Searches the whole tree under rootView, not only its direct children.
     */
    @NonNull
    private static View required(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            // getResourceName turns the int id into its full resource name, which makes the
            // message readable instead of a raw number.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}

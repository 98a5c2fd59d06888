/*
 * Binds the views of layout/view_news_details for a caller. inflate builds the view tree, and bind
 * looks up each of the sixteen child views by id under the root LinearLayout and casts it to its
 * type. The constructor keeps the root and the children in public final fields. A missing id makes
 * bind throw before any instance exists, so code holding an instance can read every field without
 * null checks.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.telsanex.kiosque.tvgrandeschaines.R;
import tv.zenbetix.adsmanager.view.GenericBannerView;

/** View binding of layout/view_news_details. */
public final class AdvertBinding implements ViewBinding {
    /**
     * This is the root of the inflated layout: bind casts the view it is given to LinearLayout, so
     * a layout whose root has another type fails with a ClassCastException.
     */
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final GenericBannerView advertBannerView;
    @NonNull
    public final MaterialTextView newsTitleTV;
    @NonNull
    public final MaterialTextView newsHeaderTV;
    @NonNull
    public final ImageView newsPictureIV;
    @NonNull
    public final MaterialTextView newsCreditTV;
    @NonNull
    public final MaterialButton showSlideshowBtn;
    @NonNull
    public final FrameLayout videoContainerFL;
    @NonNull
    public final MaterialButton playVideoBtn;
    @NonNull
    public final MaterialTextView newsAuthorTV;
    @NonNull
    public final MaterialTextView publicationDateTV;
    @NonNull
    public final MaterialTextView readingDurationTV;
    @NonNull
    public final MaterialTextView bodyTextView;
    /**
     * The two WebViews are found under their own ids, newsContentWV and webView, so swapping the
     * ids in the layout swaps these fields without any error.
     */
    @NonNull
    public final WebView newsContentWV;
    @NonNull
    public final WebView webView;
    @NonNull
    public final FrameLayout tagsContainerFL;
    @NonNull
    public final MaterialButton newsActionBT;

    /**
     * Stores each view as given, with no lookup or check; only bind verifies that the views exist.
     */
    public AdvertBinding(@NonNull LinearLayout rootView, @NonNull GenericBannerView advertBannerView, @NonNull MaterialTextView newsTitleTV, @NonNull MaterialTextView newsHeaderTV, @NonNull ImageView newsPictureIV, @NonNull MaterialTextView newsCreditTV, @NonNull MaterialButton showSlideshowBtn, @NonNull FrameLayout videoContainerFL, @NonNull MaterialButton playVideoBtn, @NonNull MaterialTextView newsAuthorTV, @NonNull MaterialTextView publicationDateTV, @NonNull MaterialTextView readingDurationTV, @NonNull MaterialTextView bodyTextView, @NonNull WebView newsContentWV, @NonNull WebView webView, @NonNull FrameLayout tagsContainerFL, @NonNull MaterialButton newsActionBT) {
        this.rootView = rootView;
        this.advertBannerView = advertBannerView;
        this.newsTitleTV = newsTitleTV;
        this.newsHeaderTV = newsHeaderTV;
        this.newsPictureIV = newsPictureIV;
        this.newsCreditTV = newsCreditTV;
        this.showSlideshowBtn = showSlideshowBtn;
        this.videoContainerFL = videoContainerFL;
        this.playVideoBtn = playVideoBtn;
        this.newsAuthorTV = newsAuthorTV;
        this.publicationDateTV = publicationDateTV;
        this.readingDurationTV = readingDurationTV;
        this.bodyTextView = bodyTextView;
        this.newsContentWV = newsContentWV;
        this.webView = webView;
        this.tagsContainerFL = tagsContainerFL;
        this.newsActionBT = newsActionBT;
    }

    /**
     * Returns the same LinearLayout held in rootView, the view a caller adds to a hierarchy or
     * sets as content.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's layout attributes are not resolved against any container, and the
     * view is returned detached.
     */
    @NonNull
    public static AdvertBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdvertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false still lets parent supply layout params, and it
        // returns the layout's own root rather than the parent; attaching is then done explicitly
        // below.
        View root = inflater.inflate(R.layout.view_news_details, parent, false);
        // A null parent with attachToParent true adds nothing and raises no error.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdvertBinding bind(@NonNull View rootView) {
        // Lookups run in argument order, and the first missing id throws. A view that has the
        // right id but another class throws a ClassCastException instead.
        return new AdvertBinding((LinearLayout) rootView,
                (GenericBannerView) required(rootView, R.id.advertBannerView),
                (MaterialTextView) required(rootView, R.id.newsTitleTV),
                (MaterialTextView) required(rootView, R.id.newsHeaderTV),
                (ImageView) required(rootView, R.id.newsPictureIV),
                (MaterialTextView) required(rootView, R.id.newsCreditTV),
                (MaterialButton) required(rootView, R.id.showSlideshowBtn),
                (FrameLayout) required(rootView, R.id.videoContainerFL),
                (MaterialButton) required(rootView, R.id.playVideoBtn),
                (MaterialTextView) required(rootView, R.id.newsAuthorTV),
                (MaterialTextView) required(rootView, R.id.publicationDateTV),
                (MaterialTextView) required(rootView, R.id.readingDurationTV),
                (MaterialTextView) required(rootView, R.id.bodyTextView),
                (WebView) required(rootView, R.id.newsContentWV),
                (WebView) required(rootView, R.id.webView),
                (FrameLayout) required(rootView, R.id.tagsContainerFL),
                (MaterialButton) required(rootView, R.id.newsActionBT));
    }

    @Nullable
    private static View find(View rootView, int id) {
        return rootView.findViewById(id);
    }

    @NonNull
    private static View required(View rootView, int id) {
        // findViewById checks the root itself as well as all its descendants, so a nested view
        // with a repeated id could be returned in place of the intended one.
        View view = rootView.findViewById(id);
        if (view == null) {
            // The message names the id by its resource name; for an id that is not a resource,
            // getResourceName itself throws Resources.NotFoundException.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}

/*
 * Binds the inflated reader article layout to typed fields. inflate builds the view tree from the
 * layout resource, bind finds the two children by id and casts them, and the constructor stores
 * them with the root. A caller gets a usable binding only after inflate or bind returns. If a
 * required child is absent, binding stops with an exception that names the missing id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.telsanex.bliss.baseui.components.view.TouchInterceptorView;
import com.telsanex.kiosque.tvgrandeschaines.R;

/** View binding of layout/fragment_reader_article. */
public final class ReaderArticleBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final TouchInterceptorView articleContainer;
    @NonNull
    public final WebView readerWebView;

    public ReaderArticleBinding(@NonNull FrameLayout rootView, @NonNull TouchInterceptorView articleContainer, @NonNull WebView readerWebView) {
        this.rootView = rootView;
        this.articleContainer = articleContainer;
        this.readerWebView = readerWebView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReaderArticleBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a parent and is attached
        // to nothing.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReaderArticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the root's layout params here; attaching happens below, and only
        // when attachToParent is true and parent is non-null.
        View root = inflater.inflate(R.layout.fragment_reader_article, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReaderArticleBinding bind(@NonNull View rootView) {
        // The root must be a FrameLayout, the container a TouchInterceptorView and the web view a
        // WebView, or the cast throws ClassCastException.
        return new ReaderArticleBinding((FrameLayout) rootView,
                (TouchInterceptorView) required(rootView, R.id.articleContainer),
                (WebView) required(rootView, R.id.readerWebView));
    }

    @Nullable
    private static View find(View rootView, int id) {
        return rootView.findViewById(id);
    }

    @NonNull
    private static View required(View rootView, int id) {
        // The resource name in the message shows which id the layout lacks.
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}

/*
 * Shows one article's rendered HTML in a WebView. The view model's renderedPage output is loaded
 * while shouldReload is true, and onReadingModeChanged sets the flag back to true. Single taps on
 * the container go to the host's ReaderCallbacks, which is attached in onAttach and cleared in
 * onDetach. onViewCreated also builds the ScreenEvent used for tracking from the "id", "title",
 * "number" and "article" arguments.
 */
package unnamed

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import androidx.fragment.app.viewModels
import com.telsanex.bliss.ui.reader.adapter.page.html.ArticlePageViewModel
import com.telsanex.kiosque.tvgrandeschaines.R

class ReaderArticleFragment : BaseBindingFragment<ReaderArticleBinding>(), ArticleNavigable {

    val viewModel by viewModels<ArticlePageViewModel>()
    @JvmField
    var listener: ReaderCallbacks? = null
    lateinit var presenter: ArticlePresenter
    override var shouldReload = true
    override var screenData: Lazy<Any?>? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener is set only when the host context implements ReaderCallbacks; otherwise
        // taps are dropped.
        if (context is ReaderCallbacks) {
            listener = context
        }
    }

    override fun onDestroyView() {
        // The click listener is cleared before the view is torn down so the WebView no longer
        // refers back to this fragment.
        binding.readerWebView.setOnClickListener(null)
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onPause() {
        super.onPause()
        // The WebView is paused and resumed together with the fragment so it does not keep running
        // in the background.
        binding.readerWebView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.readerWebView.onResume()
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) = ReaderArticleBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The observer is tied to the view lifecycle, not the fragment's, so it follows each view
        // recreation.
        viewLifecycleOwner.lifecycle.addObserver(viewModel)

        val assetsClient = AssetWebViewClient(requireContext())
        binding.readerWebView.webViewClient = assetsClient

        // The container's top padding becomes the top of the visible display frame. For example, a
        // 24 px status bar gives 24 px top padding, while the other three paddings are kept.
        val rect = Rect()
        requireActivity().window.decorView.getWindowVisibleDisplayFrame(rect)

        binding.articleContainer.apply {
            setPadding(paddingLeft, rect.top, paddingRight, paddingBottom)
        }

        binding.articleContainer.setOnSingleTapListener(this::onSingleTap)

        viewModel.renderedPage.observe(viewLifecycleOwner) { html ->
            if (!shouldReload) return@observe
            // The website host is used as the base URL, so relative links in the HTML resolve
            // against it.
            val baseUrl = "https://${getString(R.string.website_host)}"
            binding.readerWebView.loadDataWithBaseURL(baseUrl, html, "text/html", "UTF-8", null)
        }

        viewModel.preferences.observe(viewLifecycleOwner) {
        }

        val magazineId = arguments?.getString("id").orEmpty()
        val magazineTitle = arguments?.getString("title").orEmpty()
        // A missing number shows as "n0" in the tracked title.
        val magazineNumber = arguments?.getInt("number") ?: 0
        val articleId = arguments?.getString("article").orEmpty()
        // lazyOf wraps a value that is already built, so the ScreenEvent is created here rather
        // than on first access. For example, title "Mag" and number 12 give "Mag - n12".
        screenData = lazyOf(
            ScreenEvent(
                "reader-article",
                "$magazineTitle - n$magazineNumber",
                "/reader-article/$magazineId/$articleId",
                view.context.findActivity()
            )
        )
    }

    // Article mode is shown again: the article's renderings are drawn again (the view model renders
    // it anew on entering article mode).
    override fun onReadingModeChanged() {
        shouldReload = true
    }

    private fun onSingleTap() {
        listener?.onArticleTap()
    }

    companion object {
        const val NO_VALUE = 0
    }
}

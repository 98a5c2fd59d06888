/*
 * Shows one page of an issue in a reader. It builds its view binding by hand, creates a renderer
 * for each key of the page-format table, and observes the page's content through the shared issue
 * view model. The page comes from the "page" argument, and orientation picks the loader whose
 * content flow becomes LiveData. Each content state toggles the progress bar and hands a ready
 * image to every renderer. Issue changes ask that same loader to load nearby pages.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import com.telsanex.kiosque.tvgrandeschaines.R

import java.util.HashMap
import androidx.viewbinding.ViewBindings
import kotlinx.coroutines.flow.FlowCollector
import unnamed.ViewEventState as Content

class ReaderPageFragment : BaseFragment<ReaderPageBinding>(),
    PageDisplayCallbacks,
    UserActionListener {
    /**
     * Must be set before onViewCreated, which reads it; its renderersByKey keys decide how many
     * renderers are made.
     */
    lateinit var pageFormatDecoder: ContentBinding
    /**
     * Null until the view is created, and until then zoomTo and onContentChanged reach no
     * renderer.
     */
    private var fragmentsByKey: HashMap<Any?, PageFormatRenderer>? = null
    /**
     * Set only when the attached context implements ReaderCallbacks and cleared on detach, so taps
     * outside that span are dropped.
     */
    private var readerCallbacks: ReaderCallbacks? = null
    private val issueViewModel: IssueViewModel by activityViewModels()
    // False while the reader shows its article mode: the page's content is then not redrawn until
    // page mode comes back (onReadingModeChanged).
    var shouldReload = true
    private var pageContent: LiveData<out Content>? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ReaderPageBinding {
        val rootView = inflater.inflate(
            R.layout.fragment_reader_page,
            container,
            false
        )
        // missingId follows the lookup in progress, so the exception names the first required view
        // not found: container, then progress.
        var missingId = R.id.container
        val pageContainer = ViewBindings.findChildViewById<View>(rootView, R.id.container) as FrameLayout?
        if (pageContainer != null) {
            missingId = R.id.progress
            val progress = ViewBindings.findChildViewById<View>(rootView, R.id.progress) as ContentLoadingProgressBar?
            if (progress != null) {
                return ReaderPageBinding(rootView as FrameLayout, pageContainer, progress)
            }
        }
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ReaderCallbacks) {
            readerCallbacks = context
        }
        if (context is ReaderActivityListener) {
            val fragmentListener = context as ReaderActivityListener
        }
    }

    override fun onDetach() {
        super.onDetach()
        readerCallbacks = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewBinding = binding!! as ReaderPageBinding
        viewBinding.root.setOnClickListener { v -> onSingleTapToFullScreen(v) }

        // Create a renderer for each page format
        val formatRenderers = HashMap<Any?, PageFormatRenderer>()
        val contentFormats = pageFormatDecoder
        val fmgr = childFragmentManager
        val container = viewBinding.container
        // One renderer per key, all sharing the child fragment manager and the page container; an
        // empty table leaves the map empty, so no image is drawn.
        for (key in contentFormats.renderersByKey.keys) {
            val factoryAndType: FormatHandler = contentFormats.renderersByKey[key] as FormatHandler
            formatRenderers.put(
                key, PageFormatRenderer(
                    fmgr, this, container
                )
            )
        }
        fragmentsByKey = formatRenderers

        // Load page content in the view model
        val viewModel = issueViewModel

        // A missing "page" argument throws NullPointerException through !!, and requireArguments
        // throws IllegalStateException when the fragment has no arguments.
        val page = BundleUtils.getParcelable(
            requireArguments(),
            "page",
            PageInfo::class.java
        )!! as PageInfo

        val returnValue: LiveData<*>?
        Logger.tag("PDFLoader")
        Logger.log(if (viewModel.doublePageMode) "landscape" else "portrait")
        // Orientation selects the loader: pdfLoader in landscape, linksLoader in portrait.
        if (viewModel.doublePageMode) {
            val service = viewModel.pdfLoader
            if (service != null) {
                returnValue = (service.pageContent(page)).asLiveData()
            } else {
                returnValue = null
            }
        } else {
            val service = viewModel.linksLoader
            if (service != null) {
                returnValue = (service.pageContent(page)).asLiveData()
            } else {
                returnValue = null
            }
        }

        // When the chosen loader is null, the page gets a fixed PageException state naming the
        // page instead of loading.
        val liveData = ((returnValue as LiveData<Content>?)
            ?: MutableLiveData(
                PageException(
                    IllegalAccessError("Invalid page access"), "Page unknown $page"
                )
            ))

        pageContent = liveData
        liveData.observe(viewLifecycleOwner, Observer(this::onContentChanged))
        ArrayUtils.collectWithLifecycle(
            issueViewModel.issueFlow, viewLifecycleOwner, FlowCollector(this::onIssueChanged)
        )
    }

    // The page's load state: the progress shows while it loads, and a loaded page's picture is
    // drawn by each format's renderer.
    override fun onContentChanged(content: Content) {
        if (!shouldReload) return
        val viewBinding = binding ?: return
        if (content.isLoading) viewBinding.progress.show() else viewBinding.progress.hide()
        // Only a PageContentReady with a non-null image reaches the renderers; other states just
        // set the progress bar.
        val picture = (content as? PageContentReady)?.image ?: return
        fragmentsByKey?.values?.forEach { it.bindPictures(listOf(picture)) }
    }

    // The issue's page rows changed (a page stored or marked loaded): the active loader loads this
    // page and its neighbours that are not loaded yet.
    override fun onIssueChanged(issue: Any?) {
        // Unlike onViewCreated, a missing page argument returns quietly here.
        val page = BundleUtils.getParcelable(requireArguments(), "page", PageInfo::class.java) as PageInfo? ?: return
        // The loader is picked again on each call, so a changed doublePageMode switches loaders,
        // and a null loader loads nothing.
        val loader = if (issueViewModel.doublePageMode) issueViewModel.pdfLoader else issueViewModel.linksLoader
        loader?.loadPagesAround(page.position)
    }

    // Page mode is shown again: the page's last state is drawn.
    fun onReadingModeChanged() {
        shouldReload = true
        // Redraws from the stored LiveData's current value; nothing happens before a value arrives
        // or before the view was created.
        pageContent?.value?.let(this::onContentChanged)
    }

    // A tap on the page shows or hides the reader's bars.
    override fun onSingleTapToFullScreen(view: View) {
        readerCallbacks?.onArticleTap()
    }

    fun zoomTo(scale: Float, animate: Boolean) {
        fragmentsByKey?.values?.forEach {
            val image = it.binding.image
            // With animate, the scale animation starts only if animateScale returns one; otherwise
            // the scale is set at once around the image center.
            if (animate) image.animateScale(scale)?.start() else image.setScaleAndCenter(scale, image.center)
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}

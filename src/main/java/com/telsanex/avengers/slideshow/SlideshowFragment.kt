/*
 * Shows a slideshow in a Compose horizontal pager inside the fragment's view, built from the view
 * model's UI state. Once that state is a success, its slide list sets the page count plus one
 * extra page. Until then the pager holds only that extra page. The host activity must implement
 * RecommendationClicked, and the listener is cleared in onDestroyView.
 */
package com.telsanex.avengers.slideshow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.MaterialTheme
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import coil.request.ImageRequest
import androidx.fragment.app.viewModels
import javax.inject.Inject
import unnamed.BaseBindingFragment
import unnamed.FragmentSlideshowBinding
import androidx.viewbinding.ViewBinding
import unnamed.RecommendationClicked
import unnamed.SlideshowViewModel
import unnamed.ScreenComponent
import unnamed.SlideshowDetail
import unnamed.SlideshowLambda
import unnamed.SlideshowPageContent
import unnamed.ViewEventSuccess
import unnamed.ViewModelFactory2

class SlideshowFragment : BaseBindingFragment<FragmentSlideshowBinding>() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    @Inject
    lateinit var slideViewModelFactory: ScreenComponent

    private val viewModel: SlideshowViewModel by viewModels {
        // The factory comes from invoking the lambda object and casting its result. viewModels
        // reads it only when the view model is first accessed.
        SlideshowLambda(this, 1)() as ViewModelFactory2
    }

    var recommendationClickListener: RecommendationClicked? = null

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        FragmentSlideshowBinding.inflate(layoutInflater)

    override fun onDestroyView() {
        super.onDestroyView()
        recommendationClickListener = null
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Throws ClassCastException if the host activity does not implement RecommendationClicked.
        recommendationClickListener = activity as RecommendationClicked
        // Building the view model starts the load of the page's slideshow (SlideDetailLoader).
        viewModel
        (binding as FragmentSlideshowBinding).composeView.setContent {
            MaterialTheme {
                val state by viewModel.uiState.collectAsState()
                // Any state that is not a success, or a success with null data, gives null slides.
                val slides = ((state as? ViewEventSuccess)?.data as SlideshowDetail?)?.items
                // Image requests are kept by Int key across recompositions and handed to the page
                // content.
                val cache = remember { HashMap<Int, ImageRequest>() }
                // The slides, then a page of recommendations, whose tap the host activity takes.
                val pagerState = rememberPagerState(arguments?.getInt("at_index") ?: DEFAULT_INDEX) { (slides?.size ?: 0) + 1 }
                // The listener calls through the nullable field, so a tap after onDestroyView does
                // nothing.
                val content = SlideshowPageContent(slides, state, { recommendationClickListener?.onRecommendationClicked(it) }, cache)
                // Example: five slides give six pages, indices 0 to 5, and each page index is
                // passed to the content lambda together with the pager scope.
                HorizontalPager(pagerState) { page -> content(this, page) }
            }
        }
    }
}

package com.telsanex.avengers.slideshow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.fragment.app.viewModels
import javax.inject.Inject
import unnamed.BaseBindingFragment
import unnamed.FragmentSlideshowBinding
import androidx.viewbinding.ViewBinding
import unnamed.RecommendationClicked
import unnamed.SlideshowViewModel
import unnamed.ScreenComponent
import unnamed.SlideshowLambda
import unnamed.ViewModelFactory2

class SlideshowFragment : BaseBindingFragment<FragmentSlideshowBinding>() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    @Inject
    lateinit var slideViewModelFactory: ScreenComponent

    private val viewModel: SlideshowViewModel by viewModels {
        SlideshowLambda(this, 1)() as ViewModelFactory2
    }

    var recommendationClickListener: RecommendationClicked? = null

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        FragmentSlideshowBinding.inflate(layoutInflater)

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared with the view so the fragment does not keep a reference to a destroyed activity.
        recommendationClickListener = null
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Cast without a check: hosting this fragment in an activity that does not implement
        // RecommendationClicked throws ClassCastException here.
        recommendationClickListener = activity as RecommendationClicked
        // Building the view model starts the load of the page's slideshow (SlideDetailLoader).
        viewModel
        (binding as FragmentSlideshowBinding).composeView.setContent {
            MaterialTheme {
                Text("Slideshow Recommendations")
            }
        }
    }
}

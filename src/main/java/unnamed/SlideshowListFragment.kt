/*
 * A fragment that shows a category slideshow in Compose. It inflates and binds a layout, then
 * hands the binding's compose view to SlideshowContent. Its view model is created lazily from the
 * injected factory and the "category" argument. The screen event for tracking is prepared lazily
 * in onCreate.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.telsanex.data.model.news.Category
import com.telsanex.kiosque.tvgrandeschaines.R

class SlideshowListFragment : BaseBindingFragment<ListBinding>() {

    /**
     * The factory runs on first access to viewModel. requireArguments throws if the fragment has
     * no arguments, and viewModelFactory must already be set.
     */
    internal val viewModel: CategorySlideshowViewModel by viewModels {
        // ViewModelFactory5 kind 3: the page's category, with the content repository of the graph.
        ViewModelFactory5(3, viewModelFactory, requireArguments().getParcelable<Category>("category"))
    }

    /**
     * lateinit, so reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: CategorySlideshowFactory

    override var screenData: Lazy<Any?>? = null

    companion object {
        const val FRAGMENT_ID = 0
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): androidx.viewbinding.ViewBinding {
        val view = inflater.inflate(R.layout.fragment_slideshow_list, container, false)
        // With attachToRoot false, inflate returns the new root view itself.
        if (view == null) {
            throw NullPointerException("rootView")
        }
        return ListBinding.bind(view)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The page view is set up in onCreate, so it is only tracked afterwards.
        screenData = lazy { ScreenEvent("slideshow", null, null, requireActivity()) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The `!!` throws if the binding is not set by the time this runs.
        val listBinding = binding!! as ListBinding
        // SlideshowContent receives the fragment itself.
        listBinding.composeView.setContent { SlideshowContent(this) }
    }
}

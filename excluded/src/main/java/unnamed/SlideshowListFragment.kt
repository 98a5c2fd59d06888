package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.telsanex.kiosque.tvgrandeschaines.R

class SlideshowListFragment : FragmentBase<ListBinding>() {

    /**
     * Resolved lazily on first access; the store and extras come from the same owner, created
     * without synchronisation.
     */
    val viewModel: ViewModelHolder

    /**
     * Must be assigned before the view model is first read, or access throws.
     */
    lateinit var viewModelFactory: ViewModelFactory

    init {
        val factoryProducer = FragmentProducer(this, 1)
        val ownerProducer = OwnerProducer(this, 3)
        val owner = LazyFactory.lazyWithMode(LazyMode.NONE, ProducerWrapper(ownerProducer, 26))
        viewModel = ViewModelLazies.createViewModelLazy(this, SlideshowListViewModel::class,
                StoreProducer(owner, 21), ExtrasProducer(owner, 21), factoryProducer)
    }

    companion object {
        /**
         * Always 0.
         */
        const val FRAGMENT_ID = 0
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): androidx.viewbinding.ViewBinding {
        val view = inflater.inflate(R.layout.fragment_slideshow_list, container, false)
        // Fails explicitly with the view name when inflation yields no root view.
        if (view == null) {
            throw NullPointerException("rootView")
        }
        return ListBinding(view as ComposeView)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding provider is set up in onCreate, so binding is only usable afterwards.
        bindingProvider = LazyFactory.lazy(FragmentProducer(this, 0))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Expects the binding to exist by now and to be a ListBinding; the cast fails otherwise.
        val listBinding = binding!! as ListBinding
        // The fixed key keeps this lambda's identity stable across recompositions.
        val content = ComposableLambdas.composableLambda(-1747064528, SlideshowContent(this, 1), true)
        listBinding.composeView.setContent(content)
    }
}

package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.GeneratedComponentManager

/**
 * A section screen whose view is the binding of type [B] made by [inflateBinding].
 */
abstract class BaseSectionFragment<B : ViewBinding> : Fragment(), GeneratedComponentManager<Any> {

    lateinit var binding: B

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // What Hilt's generated base of an injected fragment does as it attaches.
        FragmentComponentImpl.inject(this, EntryPointAccessors.fromApplication(context, AppComponent::class.java))
    }

    /** The fragment's component, built through its activity's, as Hilt's fragment manager does. */
    private val fragmentComponent by lazy {
        ((requireActivity() as GeneratedComponentManager<*>).generatedComponent() as ActivityComponentImpl)
            .fragmentComponentBuilder().fragment(this).build()
    }

    override fun generatedComponent(): Any = fragmentComponent

    /** Hilt's view model factory, as an injected fragment's base gives it (BaseBindingFragment's). */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = inflateBinding(inflater, container) as B
        return binding.root
    }
}

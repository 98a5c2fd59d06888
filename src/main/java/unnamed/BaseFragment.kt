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
 * A fragment whose view is the binding made by [createBinding]; the binding lives from
 * onCreateView to onDestroyView.
 */
abstract class BaseFragment<B : ViewBinding> : Fragment(), GeneratedComponentManager<Any> {

    var binding: B? = null

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): B

    /**
     * The presenter that a subclass keeps for its screen, if it has one.
     */
    open fun getPresenter(): Lazy<*>? = null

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

    /** Hilt's view model factory, as an injected fragment's base gives it. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val created = createBinding(inflater, container)
        binding = created
        return created.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}

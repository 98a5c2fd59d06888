/*
 * Base fragment that owns a view binding for the lifetime of its view, injects itself from
 * Hilt-generated components when attached, and reports screen tracking. Subclasses supply
 * inflateBinding; onCreateView stores its result and onDestroyView drops it. onResume marks the
 * fragment resumed and calls refreshTracking, which tracks only while resumed. onPause clears both
 * the resumed and the visible flags, and isReady reports the visibility set through markVisible.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.GeneratedComponentManager

abstract class BaseBindingFragment<T : androidx.viewbinding.ViewBinding> : Fragment(), TrackedScreen, GeneratedComponentManager<Any> {
    override var navigator: NavigationHelper? = null
    final override lateinit var trackingHelper: AppScope
    private var isResumed: Boolean = false
    private var isVisible: Boolean = false
    var viewBinding: T? = null
    /**
     * Throws NullPointerException before onCreateView or after onDestroyView; use viewBinding
     * where the view may be gone.
     */
    val binding: T get() = viewBinding!!

    final override fun markVisible() {
        isVisible = true
    }

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): androidx.viewbinding.ViewBinding

    final override fun isReady(): Boolean {
        return isVisible
    }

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

    /**
     * The component is built once, on the first call. It needs an attached activity whose
     * component is an ActivityComponentImpl; requireActivity throws otherwise.
     */
    override fun generatedComponent(): Any = fragmentComponent

    /** Hilt's view model factory, as an injected fragment's base gives it. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The cast is unchecked, so inflateBinding must return a T.
        @Suppress("UNCHECKED_CAST")
        viewBinding = inflateBinding(inflater, container) as T
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }

    fun getInfoDisplayer(): InfoDisplayer? = activity as? InfoDisplayer

    override fun onPause() {
        super.onPause()
        isResumed = false
        // Visibility is reset on each pause, so isReady stays false after resuming until
        // markVisible runs again.
        isVisible = false
    }

    override fun onResume() {
        super.onResume()
        isResumed = true
        refreshTracking()
    }

    open fun refreshTracking() {
        if (isResumed) {
            DiffItemCallback.trackScreen(this)
        }
    }
}

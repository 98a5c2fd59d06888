package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * A fragment whose view comes from [createBinding], which by default is [inflateBinding]; the
 * binding lives from onCreateView to onDestroyView.
 */
abstract class BindingFragment<B : ViewBinding> : Fragment() {

    var binding: B? = null

    val viewBinding: B?
        get() = binding

    var pageTracking: ScreenTracking? = null

    open fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): B? = null

    open fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding? =
        inflateBinding(inflater, container)

    /**
     * The tracking configuration of the page, for subclasses that have one.
     */
    open fun pageConfig(): Lazy<*>? = null

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val created = createBinding(inflater, container)
        binding = created as B?
        return created?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}

package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import dagger.hilt.android.EntryPointAccessors

/**
 * A section screen whose view is the binding of type [B] made by [inflateBinding].
 */
abstract class BaseSectionFragment<B : ViewBinding> : Fragment() {

    lateinit var binding: B

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // What Hilt's generated base of an injected fragment does as it attaches.
        FragmentComponentImpl.inject(this, EntryPointAccessors.fromApplication(context, AppComponent::class.java))
    }

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = inflateBinding(inflater, container) as B
        return binding.root
    }
}

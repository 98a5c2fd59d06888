/*
 * Fragment that observes its view model's issues while its view exists.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider

class ArticleFragment : Fragment() {

    /**
     * Must be assigned before viewModel is first read, because the lazy delegate calls the factory
     * producer at that moment; reading it unset throws.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel: YearIssuesViewModel by viewModels(factoryProducer = { viewModelFactory })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to viewLifecycleOwner so the observer stops when the view is destroyed, even if
        // the fragment lives on.
        viewModel.issues.observe(viewLifecycleOwner) { value ->

        }
    }

    companion object {

        const val INITIAL_VALUE = 0

    }

}

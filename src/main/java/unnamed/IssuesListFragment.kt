/*
 * Base fragment that inflates fragment_all, reads id, date and name from its arguments, and shows
 * issues in a grid once a subclass passes a list to showIssues.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.telsanex.kiosque.tvgrandeschaines.R

abstract class IssuesListFragment : BaseBindingFragment<FragmentAllBinding>() {
    lateinit var issueId: String
    lateinit var issueName: String
    lateinit var issueDate: String

    /**
     * Must be assigned before onViewCreated runs, or the lateinit access there throws.
     */
    lateinit var issuesListInitializer: IssueListConfig

    final override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentAllBinding = FragmentAllBinding.bind(inflater.inflate(R.layout.fragment_all, container, false))

    fun showIssues(list: List<Issue>) {
        // If the adapter is missing or is not an IssueAdapter, the list is dropped, but the
        // progress indicator is still hidden.
        val adapter = binding.rvAll.adapter as? IssueAdapter
        adapter?.submitList(list)
        binding.progressAllFrag.hide()
    }

    final override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Missing arguments or keys fall back to empty strings, so all three lateinit fields are
        // set after onCreate.
        issueId = arguments?.getString("id") ?: ""
        issueDate = arguments?.getString("date") ?: ""
        issueName = arguments?.getString("name") ?: ""
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        issuesListInitializer.initializeRecyclerView(binding.rvAll, layoutType = IssueDisplay.Grid)
        binding.progressAllFrag.show()
    }
}

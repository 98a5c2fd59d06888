package unnamed

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import javax.inject.Inject

/** One year's page of a brand: the issues of the title in that year, as a grid. */
class IssueFragment : IssuesListFragment(), AllDateTitlePagerFragment {

    @Inject
    override lateinit var allDateTitlePagerFactory: AllDateTitlePagerFactory

    override val titleId: String get() = issueId
    override val year: String get() = issueDate
    override val name: String get() = issueName

    private val viewModel: IssueFlowLoader by viewModels(factoryProducer = { DispatchingLambda2(13, this).buildViewModel() })

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        @Suppress("UNCHECKED_CAST")
        viewModel.flow.observe(viewLifecycleOwner) { issues -> showIssues(issues as List<Issue>) }
    }
}

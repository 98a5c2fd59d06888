package unnamed

import android.net.Uri
import android.view.View
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.findNavController

public class IssueClickListener(private val issuesListConfig: IssuesListConfig) : ClickListener {

    override fun onIssueClick(view: View, issue: IssueData) {
        // Tracks the click before handing it on to the configured listener.
        issuesListConfig.trackingHelper.trackEvent("Home", "click", issue.title ?: "", null)
        issuesListConfig.issueClickListener.onIssueClick(view, issue)
    }

    public class MagzineIssueClickListener(private val navigationHelper: NavigationHelper) : ClickListener {

        override fun onIssueClick(view: View, issue: IssueData) {
            // The title is encoded before it is put into the query, so characters such as & or #
            // do not change how the link is read.
            val uri = Uri.parse("avengers://magazine/${issue.id}?title=${Uri.encode(issue.title)}")
            view.findNavController().navigate(
                NavDeepLinkRequest.Builder.fromUri(uri).build(),
                AppNavOptions.DEFAULT,
            )
        }
    }
}

package unnamed

import android.net.Uri
import android.view.View
import androidx.navigation.NavDeepLinkRequest

public class IssueClickListener(private val issuesListConfig: IssuesListConfig) : ClickListener {

    override fun onIssueClick(view: View, issue: IssueData) {
        // Tracks the click before handing it on to the configured listener.
        issuesListConfig.tracker.trackEvent("Home", "click", IssueTracking.clickLabel(issue), null)
        issuesListConfig.clickListener.onIssueClick(view, issue)
    }

    public class MagzineIssueClickListener(private val navigationHelper: NavigationHelper) : ClickListener {

        override fun onIssueClick(view: View, issue: IssueData) {
            // The title is put into the query without encoding, so characters such as & or #
            // change how the link is read.
            val uri = Uri.parse("avengers://magazine/${issue.id}?title=${issue.title}")
            view.navController().navigate(
                NavDeepLinkRequest.Builder.fromUri(uri).build(),
                NavDefaults.options,
            )
        }
    }
}

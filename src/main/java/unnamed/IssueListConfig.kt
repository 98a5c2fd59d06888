package unnamed

import androidx.recyclerview.widget.RecyclerView

/**
 * Holds the holder factory and click listener used to build an issue list.
 */
class IssueListConfig(
    val issueViewHolderFactory: Any,
    val issueClickListener: ClickListener,
) {
    /** Puts a new issue adapter on [list] and returns it; taps on its covers go to [listener]. */
    fun initializeRecyclerView(
        list: RecyclerView,
        listener: ClickListener? = issueClickListener,
        layoutType: IssueDisplay = IssueDisplay.List,
    ): IssueAdapter {
        val adapter = IssueAdapter(issueViewHolderFactory, listener, layoutType, false, "default")
        list.adapter = adapter
        return adapter
    }
}

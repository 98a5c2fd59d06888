package unnamed

/** What the reader's page screen shows: its page's load state and the issue's page rows as they change. */
interface PageDisplayCallbacks {
    fun onContentChanged(content: ViewEventState)

    fun onIssueChanged(issue: Any?)
}

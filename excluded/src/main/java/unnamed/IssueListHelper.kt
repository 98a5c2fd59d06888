package unnamed

/** The list helper of the bliss setup is the click listener of the issue lists. */
typealias IssueListHelper = ClickListener

package unnamed

/** The bookmark handler of the bliss setup is the issue list initializer. */
typealias IssueBookmarkHandler = IssueListConfig

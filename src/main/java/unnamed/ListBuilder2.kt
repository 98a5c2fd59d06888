package unnamed

/**
 * The issue view-holder factory that ServiceFactory hands IssueListConfig (kind 23), which passes it
 * on to each IssueAdapter it builds; IssueAdapter binds its issue cells itself and reads nothing of it.
 */
class ListBuilder2(@JvmField val kind: Int)

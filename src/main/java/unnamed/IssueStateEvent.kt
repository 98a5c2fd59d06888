package unnamed

/**
 * A change in the state of the issue that an IssueStateManager follows, posted to its stateEvents:
 * [state] says which (8: its purchase was started from the purchase dialog).
 */
data class IssueStateEvent(val issue: Magazine, val state: Int)

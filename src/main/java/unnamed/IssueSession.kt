package unnamed

/**
 * The reading session of the issue an [com.telsanex.bliss.ui.magazine.IssueStateManager] follows.
 */
interface IssueSession

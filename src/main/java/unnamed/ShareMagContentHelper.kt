package unnamed

import com.telsanex.bliss.helpers.IssueHelper

/** The share helper that the issue and article page view models are given; nothing reads it yet. */
class ShareMagContentHelper(
    private val issueHelper: IssueHelper,
    private val shareState: Any?
)

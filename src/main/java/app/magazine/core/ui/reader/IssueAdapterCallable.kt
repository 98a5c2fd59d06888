package app.magazine.core.ui.reader

import app.magazine.core.ui.adapter.IssueAdapter
import java.util.concurrent.Callable

/**
 * Builds the pages' adapter of the reader's issue (an error when the issue is unknown).
 */
class IssueAdapterCallable(private val reader: BaseReaderActivity) : Callable<IssueAdapter> {

    override fun call() = IssueAdapter(reader.getCurrentIssue() ?: throw IllegalStateException("no issue"))
}

package app.magazine.core.ui.reader

import io.reactivex.rxjava3.functions.Consumer

/**
 * Tells the reader how far its issue is downloaded, and when it is complete.
 */
class PreviewProgressConsumer(private val reader: BaseReaderActivity) : Consumer<Int> {

    override fun accept(pc: Int) {
        val issue = reader.getCurrentIssue() ?: return
        reader.onIssueProgress(issue, pc)
        if (pc >= 100) reader.onIssueDownloaded(issue)
    }
}

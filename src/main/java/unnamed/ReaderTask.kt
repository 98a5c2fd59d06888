/*
 * Saves a copy with the bookmark flag flipped, in the activity's lifecycle scope; data itself
 * stays unchanged.
 */
package unnamed

import androidx.lifecycle.lifecycleScope
import com.telsanex.bliss.ui.reader.ReaderActivity
import kotlinx.coroutines.launch

fun ReaderActivity.toggleIssueBookmark(data: Magazine) {
    lifecycleScope.launch {
        val updatedIssue = data.copy(bookmarked = !data.bookmarked)
        saveIssueBookmark.save(updatedIssue)
    }
}

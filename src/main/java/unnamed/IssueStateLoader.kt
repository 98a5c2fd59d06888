/*
 * A suspending call that saves issue state through the fragment's state manager.
 */
package unnamed

import com.telsanex.avengers.kiosk.ui.MagFragment

class IssueStateLoader(
    private val fragment: MagFragment
) {
    suspend fun load() {
        fragment.magazineStateManager.saveIssueState()
    }
}

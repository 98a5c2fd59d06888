/*
 * Logs each connection state and shows the owner's progress view only while it is InProgress.
 */
package unnamed

import com.torvito.android.v4.ui.connector.ConnectionState

class ConnectionStateCollector2(private val owner: AuthFlowController) {
    suspend operator fun invoke(state: ConnectionState) {
        Logger.debug("state -> $state")
        owner.progressView.setProgressVisible(state == ConnectionState.InProgress)
    }
}

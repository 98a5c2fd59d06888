package unnamed

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.torvito.android.v4.ui.connector.ConnectionState

/**
 * The email connector's job while its activity is resumed: the sign-in flow's progress follows the
 * view model's connection state (shown only while a call is in progress), and a sign-in ends the
 * flow with an OK result; a new account's sign-up first shows its success page, whose buttons end it.
 */
class ConnectionResumeListenerJob(private val viewModel: HomeViewModel, private val activity: FragmentActivity) {

    suspend fun start() {
        // An activity that hosts no sign-in flow has no progress to show.
        val controller = (activity as? ConnectorHost)?.controller() ?: return
        val collector = ConnectionStateCollector2(controller)
        viewModel.connectionState.collect {
            collector(it)
            if (it is ConnectionState.Success && it.isNewAccount != true) {
                activity.setResult(Activity.RESULT_OK)
                ViewModelScopes.finishFlow(controller)
            }
        }
    }
}

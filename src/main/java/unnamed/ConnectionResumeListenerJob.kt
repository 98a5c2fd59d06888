package unnamed

import androidx.fragment.app.FragmentActivity

/**
 * The email connector's job while its activity is resumed: the sign-in flow's progress follows the
 * view model's connection state (shown only while a call is in progress).
 */
class ConnectionResumeListenerJob(private val viewModel: HomeViewModel, private val activity: FragmentActivity) {

    suspend fun start() {
        // An activity that hosts no sign-in flow has no progress to show.
        val controller = (activity as? ConnectorHost)?.controller() ?: return
        val collector = ConnectionStateCollector2(controller)
        viewModel.connectionState.collect { collector(it) }
    }
}

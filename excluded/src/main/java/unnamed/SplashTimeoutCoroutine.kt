package unnamed

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import com.telsanex.avengers.ui.splash.SplashViewModel
import kotlinx.coroutines.delay

suspend fun awaitSplashTimeout(
    timeoutMs: Long,
    viewModel: SplashViewModel,
    activity: FragmentActivity
) {
    // Remote interstitial timeout; the longer of both bounds the wait for the ad
    val remoteTimeout = RemoteConfigProvider.instance().getLong("ad_inter_timeout_ms")

    // Example: timeoutMs 3000 and remote 5000 give a 5000 ms wait; the remote value can only
    // lengthen it.
    val mainTimeout = maxOf(timeoutMs, remoteTimeout)

    val startupTimeoutTask = CoroutineLauncher.launch(viewModel.viewModelScope) {
        delay(timeoutMs)
    }

    // Launch timeout task and store reference
    val timeoutTask = CoroutineLauncher.launch(viewModel.viewModelScope) {
        delay(mainTimeout)
    }
    // The task is stored on the view model so other code can reach or cancel the main wait.
    viewModel.timeoutTask = timeoutTask

    // Wait for both tasks
    startupTimeoutTask.join()
    // The second join bounds the total wait, since it always runs at least as long as the first.
    timeoutTask.join()

    // Status is resolved only after both waits, so an ad that loaded during the wait counts as
    // LOADED.
    viewModel.resolveAdStatus()
    viewModel.adStatus.toString()
    Logger.debug(arrayOf<Any>())

    // Map the ad status to the splash status
    val state = when (viewModel.adStatus) {
        // Any status other than LOADED or FAILED ends as TIMEOUT, including one still pending.
        AdLoadState.LOADED -> SplashStatus.READY
        AdLoadState.FAILED -> SplashStatus.ERROR
        AdLoadState.TIMED_OUT -> SplashStatus.TIMEOUT
        else -> SplashStatus.TIMEOUT
    }

    // Update state
    viewModel._state.value = state
}

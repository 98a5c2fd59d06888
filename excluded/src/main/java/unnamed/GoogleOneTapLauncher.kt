package unnamed

import com.torvito.android.v4.ui.connector.social.google.GoogleOneTapActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Collects the view model's state into the One Tap activity.
 */
class GoogleOneTapLauncher(
  private val viewModel: GoogleOneTapViewModel,
  private val activity: GoogleOneTapActivity,
) : suspend (CoroutineScope) -> Unit {

  /**
   * Suspends for as long as the state flow is collected; cancel the scope to stop updating the
   * activity.
   */
  override suspend fun invoke(scope: CoroutineScope) {
    viewModel.state.collect(GoogleOneTapStateCollector(activity))
  }
}

/*
 * Runs onResumed each time the activity reaches RESUMED, suspending until its lifecycle is
 * destroyed.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

public suspend inline fun AuthFlowController.repeatOnResumed() {
    activity.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        onResumed()
    }
}

package unnamed

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.withResumed
import com.telsanex.common.core.playservices.InAppUpdateHelper

// Waits until the activity is at least RESUMED, then runs the in-app update check.
public suspend fun FragmentActivity.resumedInAppUpdateCheck() {
    val lifecycle = this.lifecycle

    // Suspends until RESUMED, so the update check never starts from a stopped or paused screen.
    lifecycle.withResumed {
        InAppUpdateHelper.checkUpdate()
    }
}

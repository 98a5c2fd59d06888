/*
 * Refreshes the host's stored list of enabled accessibility services each time touch exploration
 * is switched on or off.
 */
package unnamed

import android.accessibilityservice.AccessibilityServiceInfo
import android.view.accessibility.AccessibilityManager
import unnamed.AccessibilityDelegate as AccessibilityState

/**
 * A [AccessibilityManager.TouchExplorationStateChangeListener] that tracks the enabled accessibility services.
 */
class TouchExplorationListener(
    private val host: AccessibilityState
) :
    AccessibilityManager.TouchExplorationStateChangeListener {

    /**
     * The flag is ignored, and the list is queried for all feedback types on every change.
     */
    public override fun onTouchExplorationStateChanged(accessibilityEnabled: Boolean) {
        host.enabledServices = host.accessibilityManager
            .getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK)
    }
}

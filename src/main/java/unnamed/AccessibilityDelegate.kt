package unnamed

import android.accessibilityservice.AccessibilityServiceInfo
import android.view.accessibility.AccessibilityManager

/** Keeps the enabled accessibility services that [AccessibilityStateListener] refreshes. */
interface AccessibilityDelegate {
    val accessibilityManager: AccessibilityManager

    var enabledServices: List<AccessibilityServiceInfo>
}

/*
 * Keeps the owner's enabledServices list in step with the accessibility state: on enable it
 * reloads services of every feedback type, and on disable it sets an empty list.
 */
package unnamed

import android.accessibilityservice.AccessibilityServiceInfo
import android.view.accessibility.AccessibilityManager

internal class AccessibilityStateListener(private val owner: AccessibilityDelegate) :
    AccessibilityManager.AccessibilityStateChangeListener {
    override fun onAccessibilityStateChanged(enabled: Boolean) {
        owner.enabledServices = if (enabled) owner.accessibilityManager
            .getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK)
        else
            emptyList()
    }
}

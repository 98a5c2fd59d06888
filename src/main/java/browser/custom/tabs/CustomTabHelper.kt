package browser.custom.tabs

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsClient

/**
 * Opens a custom tab intent in the browser that provides custom tabs, or hands the link to
 * [fallback] when none does.
 */
object CustomTabHelper {

    @JvmStatic
    fun openCustomTab(activity: Activity, customTabIntent: Intent, uri: Uri, fallback: (Activity, Uri) -> Unit) {
        val packageName = CustomTabsClient.getPackageName(activity, null)
        if (packageName == null) {
            fallback(activity, uri)
        } else {
            customTabIntent.setPackage(packageName)
            customTabIntent.data = uri
            activity.startActivity(customTabIntent)
        }
    }
}

/*
 * Adapts a FragmentActivity to ActivityResultStarter and forwards startActivityForResult to it, so
 * the result returns to that activity with the same request code.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity

class ActivityLauncher(activity: FragmentActivity) : ActivityResultStarter {
    @JvmField
    val activity: Activity = activity

    override fun getActivity(): Activity {
        return activity
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        activity.startActivityForResult(intent, requestCode)
    }
}

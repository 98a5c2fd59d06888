/*
 * Lets a caller start an activity for a result and reach its activity.
 */
package unnamed

import android.app.Activity
import android.content.Intent

interface ActivityResultStarter {
    fun getActivity(): Activity

    fun startActivityForResult(intent: Intent, requestCode: Int)
}

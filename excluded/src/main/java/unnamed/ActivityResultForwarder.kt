/*
 * Passes each activity result on to the host's handleResult, with null as its third argument.
 */
package unnamed

import android.content.Intent

class ActivityResultForwarder(@JvmField val host: ResultHost) : ActivityResultListener {
    override fun onActivityResult(i: Int, intent: Intent?) {
        val a = host

        a.handleResult(i, intent, null)
    }
}

package unnamed

import android.content.Context

/**
 * Told when the network connection comes or goes.
 */
interface ConnectionCallback {
    fun onConnectionChanged(connected: Boolean, context: Context?, info: ConnectionInfo?)
}

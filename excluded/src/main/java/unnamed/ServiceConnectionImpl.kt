/*
 * One ServiceConnection serves several owners, with kind choosing which type owner is cast to, so
 * owner must match kind. For kind 1 the owner is an UpdateTask and for any kind other than 0 and 1
 * a ConnectionTask. Each of those branches logs the component name and posts a runnable to the
 * owner's handler, so the connect or disconnect work runs on that handler's looper rather than
 * inside the binder callback.
 */
package unnamed

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder

class ServiceConnectionImpl(
    val kind: Int,
    val owner: Any
) : ServiceConnection {
    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        when (kind) {
            0 -> {
                val parser = owner as VastParser
                if (service != null) {
                    val iin = service.queryLocalInterface("androidx.room.IMultiInstanceInvalidationService")
                    if (iin == null || iin !is InvalidationServiceStub) {
                        Proxy().also { it.binder = service }
                    }
                }
                // This path always ends in a NullPointerException.
                throw NullPointerException()
            }
            1 -> {
                val task = owner as UpdateTask
                task.logger.i("ServiceConnectionImpl.onServiceConnected(%s)", name)
                // The binder, which may be null, is passed to the posted runnable together with
                // this connection, so the runnable can tell which connection fired.
                task.handler().post(ConnectedRunnable(this, service))
            }
            else -> {
                val task = owner as ConnectionTask
                task.logger.log("ServiceConnectionImpl.onServiceConnected(%s)", name)
                task.handler().post(ServiceConnectedRunnable(this, service))
            }
        }
    }

    /**
     * Mirrors onServiceConnected: kind again picks the owner type, and the disconnect handling is
     * queued on the owner's handler with this connection passed along.
     */
    override fun onServiceDisconnected(name: ComponentName?) {
        when (kind) {
            0 -> {
                val parser = owner as VastParser
                // This path always ends in a NullPointerException.
                throw NullPointerException()
            }
            1 -> {
                val task = owner as UpdateTask
                task.logger.i("ServiceConnectionImpl.onServiceDisconnected(%s)", name)
                task.handler().post(ServiceDisconnectedTask(1, this))
            }
            else -> {
                val task = owner as ConnectionTask
                task.logger.log("ServiceConnectionImpl.onServiceDisconnected(%s)", name)
                task.handler().post(DisconnectedRunnable(1, this))
            }
        }
    }
}

/*
 * Keeps one process-wide Custom Tabs client and session in companion fields. When the service
 * connects, the client is warmed up and stored, and a session is created only if none exists yet.
 */
package unnamed

import android.content.ComponentName
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession
import java.util.concurrent.locks.ReentrantLock

class ConnectionServiceConnection : CustomTabsServiceConnection() {
    override fun onCustomTabsServiceConnected(name: ComponentName, newClient: CustomTabsClient) {
        newClient.warmup(0L)
        serviceClient = newClient
        val lock = connectionLock
        lock.lock()
        // The check-and-create runs under connectionLock, so two connect callbacks cannot both
        // create a session.
        if (sharedConnection == null) {
            serviceClient?.let { sharedConnection = it.newSession(null) }
        }
        lock.unlock()
    }

    /**
     * Disconnection leaves serviceClient and sharedConnection set.
     */
    override fun onServiceDisconnected(componentName: ComponentName) {
    }

    companion object {
        var serviceClient: CustomTabsClient? = null
        var sharedConnection: CustomTabsSession? = null
        val connectionLock = ReentrantLock()
    }
}

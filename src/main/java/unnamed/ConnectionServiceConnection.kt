package unnamed

import android.content.ComponentName
import androidx.browser.customtabs.CustomTabsClient as ConnectionProvider
import androidx.browser.customtabs.CustomTabsServiceConnection as ServiceConnectionBase
import androidx.browser.customtabs.CustomTabsSession as FlowSource2
import java.util.concurrent.locks.ReentrantLock

class ConnectionServiceConnection : ServiceConnectionBase() {
    override fun onCustomTabsServiceConnected(name: ComponentName, newClient: ConnectionProvider) {
        newClient.warmup(0L)
        // serviceClient is replaced on every connect; sharedConnection is created once and kept.
        serviceClient = newClient
        val lock = connectionLock
        // The lock makes the null check and creation one step across threads.
        lock.lock()
        if (sharedConnection == null) {
            serviceClient?.let { sharedConnection = it.newSession(null) }
        }
        lock.unlock()
    }

    override fun onServiceDisconnected(componentName: ComponentName) {
    }

    companion object {
        var serviceClient: ConnectionProvider? = null
        var sharedConnection: FlowSource2? = null
        val connectionLock = ReentrantLock()
    }
}

package unnamed

import android.content.ComponentName
import java.util.concurrent.locks.ReentrantLock

class ConnectionServiceConnection : ServiceConnectionBase() {
    override fun onServiceConnected(name: ComponentName, newClient: ConnectionProvider) {
        newClient.prepare()
        // serviceClient is replaced on every connect; sharedConnection is created once and kept.
        serviceClient = newClient
        val lock = connectionLock
        // The lock makes the null check and creation one step across threads.
        lock.lock()
        if (sharedConnection == null) {
            serviceClient?.let { sharedConnection = it.createSource() }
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

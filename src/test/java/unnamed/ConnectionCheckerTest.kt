/*
 * Drives ConnectionChecker.isOnline through Robolectric's shadow ConnectivityManager, which lets
 * each test set the active NetworkInfo directly. The checker is built from the same application
 * context, so it reads whatever network info the test set on the shadow.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

@RunWith(RobolectricTestRunner::class)
class ConnectionCheckerTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    @Test
    fun reportsOnlineWhenAnUnblockedNetworkIsActive() {
        // A connected Wi-Fi network that is marked available must be reported as online.
        shadowOf(connectivity).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED
            )
        )

        assertTrue(ConnectionChecker(context).isOnline())
    }

    @Test
    fun reportsOfflineWithoutActiveNetworkOrWhenTheNetworkIsBlocked() {
        // A null active network is the first offline case.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        assertFalse("no active network", ConnectionChecker(context).isOnline())

        // This network is still marked available but blocked and disconnected, so being online
        // must depend on the connection state and not only on having an active network.
        shadowOf(connectivity).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.BLOCKED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED
            )
        )
        assertFalse("blocked network", ConnectionChecker(context).isOnline())
    }
}

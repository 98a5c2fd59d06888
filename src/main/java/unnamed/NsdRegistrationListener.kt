/*
 * Cleans up the advertisement identified by callback when registration fails, or when the system
 * registers the service under a name other than serviceName. Unregistration events are ignored.
 */
package unnamed

import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import com.facebook.devicerequests.internal.DeviceRequestsHelper

class NsdRegistrationListener(
    val serviceName: String?,
    val callback: String?
) : NsdManager.RegistrationListener {

    override fun onServiceRegistered(serviceInfo: NsdServiceInfo) {
        // The system can rename a service on a name conflict, so a differing name means the
        // requested name was not obtained.
        if (this.serviceName != serviceInfo.serviceName) {
            DeviceRequestsHelper.cleanUpAdvertisementService(this.callback)
        }
    }

    override fun onRegistrationFailed(serviceInfo: NsdServiceInfo, errorCode: Int) {
        DeviceRequestsHelper.cleanUpAdvertisementService(this.callback)
    }

    override fun onServiceUnregistered(serviceInfo: NsdServiceInfo) {
        // Unused
    }

    override fun onUnregistrationFailed(serviceInfo: NsdServiceInfo, errorCode: Int) {
        // Unused
    }
}

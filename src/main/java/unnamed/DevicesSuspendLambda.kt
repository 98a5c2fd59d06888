/*
 * Wraps a DevicesViewModel as a suspend function value that hands each received APIDevices to its
 * loadDevices method.
 */
package unnamed

import com.telsanex.bliss.network.model.APIDevices
import com.telsanex.bliss.ui.devices.DevicesViewModel

class DevicesSuspendLambda(@JvmField val viewModel: DevicesViewModel) : suspend (APIDevices) -> Unit {
    override suspend fun invoke(devices: APIDevices) {
        viewModel.loadDevices(devices)
    }
}

/*
 * Removes a device through the API using the subscription state as the JWT. A missing token or a
 * null response yields an empty successful Response.
 */
package unnamed

import retrofit2.Response

import com.telsanex.bliss.network.model.body.APIDevicesRemoveBody
import com.telsanex.bliss.ui.devices.DevicesViewModel

suspend fun removeDevice(viewModel: DevicesViewModel, deviceId: String): Response<*> {
    val jwt = viewModel.userHelper.fetchSubscriptionState() as String? ?: return Response.success(null)
    val body = APIDevicesRemoveBody(jwt, deviceId)
    return viewModel.apiService.removeDevices(body) ?: Response.success(null)
}

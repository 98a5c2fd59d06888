package unnamed

import com.telsanex.bliss.ui.devices.DevicesViewModel

suspend fun DevicesViewModel.deleteDevice(deviceId: String) {
    // The leading parameter of runRequest keeps its default value.
    val call = runRequest(
        executor = requestExecutor,
        onStart = { onDeviceRemovalStarted() },
        request = { removeDeviceFromList(deviceId) },
    )
    // Hands each result of the call to onDeviceRemovalResult as it is collected.
    ResultFlow(call.results).collectResults { result -> onDeviceRemovalResult(result) }
}

package unnamed

/** Receives the device row whose action was tapped in the devices list. */
fun interface DeviceClickListener {
    fun onDeviceClicked(item: DeviceItem)
}

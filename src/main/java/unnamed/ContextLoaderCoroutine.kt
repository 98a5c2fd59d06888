package unnamed

suspend fun AdsManager.loadContext() {
    // Loads the device info with this manager's own context.
    loadDeviceInfo(context)
}

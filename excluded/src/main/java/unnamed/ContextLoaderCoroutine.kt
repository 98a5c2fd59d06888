package unnamed

suspend fun AdsManager.loadContext() {
    // Passes this manager and its own context to the companion initializer.
    AdsManager.initialize(this, context)
}

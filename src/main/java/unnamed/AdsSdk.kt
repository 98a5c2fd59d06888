package unnamed

/**
 * Holds the ads loader once the ads setup has built it; isInitialized is set only after adsLoader
 * is assigned.
 */
object AdsSdk {
    @JvmField
    var isInitialized = false

    lateinit var adsLoader: AdsManager
}

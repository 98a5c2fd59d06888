package unnamed

/**
 * What the app tells about itself as a client, such as the ad unit it requests ads for.
 */
class ClientInfo {
    @JvmField
    var adUnitId: String? = null

    companion object {
        @JvmStatic
        fun setAdUnitId(info: ClientInfo, adUnitId: String?) {
            info.adUnitId = adUnitId
        }
    }
}

package unnamed

/** The Amazon slot a banner bid is asked for: its size in dp, ad type and slot UUID. */
class AmazonBannerConfig(
    val width: Int,
    val height: Int,
    val adType: Int,
    val slotUUID: String,
)

package unnamed

/** An event of the video player, by the name the player sends it under, with its payload if any. */
abstract class AdEvent @JvmOverloads constructor(
    @JvmField val name: String,
    @JvmField val payload: String? = null,
) {
    /** The ad the event is about, for the ad events that carry one. */
    open fun getIdentifier(): String? = null
}

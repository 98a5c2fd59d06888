package unnamed

/** Feature switches of the news detail screen. */
interface NewsConfig {
    fun qualityBasedVideoSecurityEnabled(): Boolean
}

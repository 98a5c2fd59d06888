package unnamed

/**
 * A news detail screen that can tell which news item it shows, for sharing from the host's menu.
 */
interface NewsDetailSource {
    fun getCurrentNewsItem(): NewsEntry?
}

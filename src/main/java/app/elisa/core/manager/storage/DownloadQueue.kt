package app.elisa.core.manager.storage

/**
 * The other version's queue of issue downloads. This program downloads no issue of that version,
 * so the queue only ever holds what is added to it here.
 */
object DownloadQueue {

    private val queued = LinkedHashSet<String>()

    @JvmStatic
    fun cancelAll() = synchronized(queued) { queued.clear() }
}

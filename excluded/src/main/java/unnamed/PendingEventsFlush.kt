package unnamed

/**
 * Loops forever: waits until [cache] has work, then hands the collected state to the emitter.
 *
 * @param emitter
 */
public class PendingEventsFlush(public val cache: PendingEventCache) {
  public suspend  fun flush(emitter: EventEmitter) {
    val items: MutableList<PendingEventData> = mutableListOf()

    val texts: MutableList<String?> = mutableListOf()

    val tags: MutableList<List<String>?> = mutableListOf()

    val reprocess: MutableSet<String> = mutableSetOf()

    val reprocessTags: MutableSet<String> = mutableSetOf<String>()

    // Never returns on its own; it ends only when the calling coroutine is cancelled.
    while (true) {
      // Takes and releases the lock before each wait.
      synchronized(lock = cache.lock) {}
      // Suspends until the cache signals; isReady is checked again because waking does not
      // guarantee work.
      this.cache.awaitReady()
      if (this.cache.isReady()) {
        emitter.emit(batch = PendingEventsBatch(cache = this.cache, addedPendingEvents = items, addedPendingEventsTexts = texts, addedReprocess = reprocess, addedReprocessTags = tags, addedReprocessTexts = reprocessTags))
        // Drains only after emitting, so the batch is built while the pending entries are still
        // present.
        this.cache.drainPending()
      }
    }
  }

  public companion object {
    @JvmStatic
    public fun clearAll(
      pendingItems: MutableList<PendingEventData>,
      pendingTexts: MutableList<String?>,
      pendingTags: MutableList<List<String>?>,
      reprocess: MutableSet<String>,
      reprocessTags: MutableSet<String>,
    ) {
      pendingItems.clear()
      pendingTexts.clear()
      pendingTags.clear()
      reprocess.clear()
      reprocessTags.clear()
    }

    @JvmStatic
    public fun drainInto(
      out: MutableList<PendingEventData?>,
      cache: PendingEventCache,
    ) {
      out.clear()
      // Iteration and clearing share one lock so no entry added meanwhile is lost between them.
      synchronized(lock = cache.lock) {
        for
      (
        element
          in
        cache.pending
      ) {
          checkPendingEvent(element)
          // Each pending entry is added, so out ends with the same count as
          // pending had.
          out.add(element = element)
        }

        cache.pending.clear()
      }
    }
  }
}

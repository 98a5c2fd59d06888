/*
 * Runs one of four background jobs chosen by kind, casting target to what that job needs: journal
 * cleanup of a cache, invoking a plain function, evicting idle pooled connections, or sending a
 * ping frame, which any kind other than 0, 1 and 2 takes. runTask returns a nanosecond delay
 * derived from keep-alive times, 0 after an eviction, or -1 otherwise.
 */
package unnamed

import java.io.IOException
import java.net.Socket

class BackgroundTask(
  val kind: Int,
  val target: Any,
  name: String
) : TaskBase(name, true) {

  constructor(name: String, target: Any, kind: Int) : this(kind, target, name)

  private fun cleanUpJournal() {
    val cache = target as DispatchTarget
    synchronized(cache) {
      if (!cache.initialized || cache.closed) return
      try {
        cache.trimToSize()
      } catch (e: IOException) {
        cache.mostRecentTrimFailed = true
      }
      try {
        // A trim failure only sets a flag, so the journal rebuild is still tried; redundantOpCount
        // resets only after a rebuild succeeds.
        if (cache.journalRebuildRequired()) {
          cache.rebuildJournal()
          cache.redundantOpCount = 0
        }
      } catch (e: IOException) {
        cache.mostRecentRebuildFailed = true
        // After a failed rebuild, later journal writes go to a sink that drops them.
        cache.journalWriter = SinkBuffers.buffer(DiscardingSink())
      }
    }
  }

  override fun runTask(): Long {
    return when (kind) {
      0 -> {
        cleanUpJournal()
        -1L
      }
      1 -> {
        (target as () -> Any?).invoke()
        -1L
      }
      2 -> {
        val pool = target as PoolHolder
        val now = System.nanoTime()
        var idleCount = 0
        var longestIdleDuration = Long.MIN_VALUE
        var longestIdleConnection: PooledConnection? = null
        var inUseCount = 0
        for (connection in pool.connections) {
          synchronized(connection) {
            // A connection with any live allocation counts as in use; only idle ones compete for
            // the longest idle time.
            if (pool.pruneAndGetAllocationCount(connection, now) > 0) {
              inUseCount++
            } else {
              idleCount++
              val idleDuration = now - connection.idleAtNs
              if (idleDuration > longestIdleDuration) {
                longestIdleConnection = connection
                longestIdleDuration = idleDuration
              }
            }
          }
        }
        val keepAlive = pool.keepAliveDurationNs
        // Nothing is evicted yet: with a 5 min keep-alive and the oldest connection idle 2 min,
        // this returns 3 min in ns; with only busy connections it waits a full keep-alive, and
        // with none it returns -1.
        if (longestIdleDuration < keepAlive && idleCount <= pool.maxIdleConnections) {
          if (idleCount > 0) return keepAlive - longestIdleDuration
          if (inUseCount > 0) return keepAlive
          return -1L
        }
        val evicted = longestIdleConnection!!
        synchronized(evicted) {
          // Another caller took or touched the connection in the meantime: check again right away.
          if (evicted.calls.isNotEmpty()) return 0L
          if (evicted.idleAtNs + longestIdleDuration != now) return 0L
          evicted.noNewExchanges = true
          pool.connections.remove(evicted)
        }
        val socket: Socket = evicted.socket!!
        SocketUtils.closeQuietly(socket)
        if (pool.connections.isEmpty()) {
          pool.cleanupQueue.cancelAll()
        }
        0L
      }
      else -> {
        val connection = target as Writer
        try {
          connection.frameWriter.sendPing(2, 0, false)
        } catch (e: IOException) {
          connection.failConnection(e)
        }
        -1L
      }
    }
  }
}

package unnamed

import java.lang.ref.Reference
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.TimeUnit

class ConnectionPool(
  taskRunner: TaskRunner,
  timeUnit: TimeUnit,
) {
  /** The maximum number of idle connections. */
  private val maxIdleConnections: Int = 5

  /**
   * Keep-alive is 5 units of timeUnit, e.g. TimeUnit.MINUTES gives 300_000_000_000 ns.
   */
  private val keepAliveDurationNs: Long = timeUnit.toNanos(5L)

  private val cleanupQueue: TaskQueue = taskRunner.newQueue()
  private val cleanupTask: OwnedTask = OwnedTask("$okHttpName ConnectionPool", this, 2)

  private val connections = ConcurrentLinkedQueue<RealConnection>()

  fun acquireConnection(
    address: Address,
    call: Call,
    routes: List<Route>?,
    requireMultiplexed: Boolean,
  ): Boolean {
    // The first connection that passes both checks is acquired. Returning from inside synchronized
    // releases its lock.
    for (connection in connections) {
      synchronized(connection) {
        // return@synchronized skips only this connection, and the loop moves on to the next one.
        if (requireMultiplexed && !connection.isMultiplexed) return@synchronized
        if (!connection.isEligible(address, routes)) return@synchronized
        call.acquireConnectionNoEvents(connection)
        return true
      }
    }
    return false
  }

  /**
   * Prunes any leaked allocations and then returns the number of remaining live allocations on [connection].
   * Allocations are leaked if the connection is tracking them but the application code has
   * abandoned them. Leak detection is imprecise and relies on garbage collection.
   */
  fun pruneAndGetAllocationCount(connection: RealConnection, now: Long): Int {
    val references = connection.allocations
      var i = 0
      // i advances only past live references. After removeAt, the same index holds the next
      // element.
      while (i < references.size) {
      val reference = references[i] as Reference<*>

      if (reference.get() != null) {
        i++
          continue
      }

      // We've discovered a leaked call. This is an application bug.
        val callReference = reference as CallReference
      val message = "A connection to ${connection.route().address.url} was leaked. " +
          "Did you forget to close a response body?"
        Platform.get().logCloseableLeak(callReference.callStackTrace, message)

      references.removeAt(i)
        // A connection that leaked a call takes no new exchanges.
        connection.noNewExchanges = true

      // If this was the last allocation, the connection is eligible for immediate eviction.
      if (references.isEmpty()) {
        // Back-dating the idle time by the keep-alive duration makes the connection look already
        // expired, so cleanup evicts it at once.
        connection.idleAtNanos = now - keepAliveDurationNs
          return 0
      }
    }

    return references.size
  }
}

/*
 * Waits through a TimerDispatcher looked up in the registry and returns the result as a
 * PackedDuration. If the registry is unset or has no dispatcher, both delays return
 * PackedDuration.Zero without suspending.
 */
package unnamed

class SuspendTimer {
  @JvmField var dispatchers: DispatcherRegistry? = null
  @JvmField var scope: TimerScope? = null
  @JvmField var provider: () -> Any? = TimerCallbacks(13, this)

  suspend fun delay(millis: Long): PackedDuration {
    val dispatcher = getDispatcher()
    val value = if (dispatcher == null) PackedDuration.Zero else dispatcher.awaitDelay(millis).value
    return PackedDuration(value)
  }

  suspend fun delayBetween(
    min: Long,
    max: Long,
  ): PackedDuration {
    val dispatcher = getDispatcher()
    val value = if (dispatcher == null) PackedDuration.Zero else dispatcher.awaitSpan(min, max).value
    return PackedDuration(value)
  }

  fun getDispatcher(): TimerDispatcher? =
    dispatchers?.lookup(DispatcherKeys.DISPATCHER) as TimerDispatcher?
}

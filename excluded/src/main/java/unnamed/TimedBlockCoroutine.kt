/*
 * Runs the block on the target, passing a deadline set to the clock's current time.
 */
package unnamed

public suspend fun TimedBlockCoroutine(block: suspend TimedTarget.(Deadline) -> Unit, target: TimedTarget, clock: Clock) {
  val deadline = Deadline(`when` = clock.now)
  target.block(deadline)
}

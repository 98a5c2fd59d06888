/*
 * Suspends for timeMillis by delegating to DelayHelper.delay.
 */
package unnamed

private suspend fun delay(
    timeMillis: Long
) {
    DelayHelper.delay(timeMillis)
}

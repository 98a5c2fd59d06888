/*
 * Calls da2.X with the listener's b, RESUMED and a new ge2.
 */
package unnamed

suspend fun lifecycleResumeJob(
    listener: EmailAuthConnector,
) {
    da2.X(listener.b, tj4.RESUMED, ge2(listener, null))
}

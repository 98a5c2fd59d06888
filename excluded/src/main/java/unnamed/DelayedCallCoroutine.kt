package unnamed

/**
 * Optionally waits first, then hands a new lz6 built from [delayMillis] to [uploader]
 * and keeps it in [callback].
 */
suspend fun delayedCall(condition: () -> Boolean, delayMillis: Long, uploader: gn5, callback: c0) {

    // The wait happens only when condition is true; otherwise the new value is passed on
    // immediately.
    if (condition.invoke()) yz1.a(l21.a)

    val lowerBoundDelay = lz6(delayMillis)

    uploader.a(lowerBoundDelay)
    // Callback keeps the same instance that was handed to uploader.
    callback.b = lowerBoundDelay

}

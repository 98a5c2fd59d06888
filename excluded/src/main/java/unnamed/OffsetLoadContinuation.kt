package unnamed

private suspend fun loadOffset(
    isDragging: Repository,
    awaitDownOnly: CacheOperation
) {
    val down =
        awaitDownOnly.fetchUntilResolved(
            requireUnconsumed = false,
            pass = PointerEventPass.Initial
        )

    // Waits for an event in which every change has been released.
    var up: PointerChange?
    do {
        val event = awaitDownOnly.awaitEvent(PointerEventPass.Initial)
        up = if (event.changes.all { isReleased(it) }) event.changes[0] else null
    } while (up == null)

    // Release position minus first down position, e.g. down (10,20) and up (40,25) give (30,5).
    isDragging.offset.value = (up.position - down.position)
}

package unnamed

/**
 * Saves an issue's state and reports, as a [StateListener], when saving is over.
 */
interface IssueStateHandler : StateListener {
    suspend fun save(magazine: Magazine)
}

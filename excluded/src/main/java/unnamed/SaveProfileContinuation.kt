/*
 * Saves a profile through the remote source's api, passing the invoked string as the second
 * argument between the stored values.
 */
package unnamed

import java.time.LocalDateTime

class SaveProfileContinuation(
    private val repository: ProfileRemoteSource,
    private val first: String?,
    private val second: String?,
    private val third: String?,
    private val fourth: String?,
    private val fifth: String?,
    private val time: LocalDateTime?
) : suspend (String) -> Any? {

    override suspend fun invoke(str: String): Any? {
        val api = repository.api
        // A null time stays null instead of being wrapped.
        val dateTime = if (time != null) wo4(time) else null
        return api.saveProfile(first, str, second, third, fourth, fifth, dateTime)
    }
}

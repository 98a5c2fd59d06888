package unnamed

import java.util.UUID

/**
 * What one PubMatic ad slot holds while its bid request runs: the token that names the request,
 * and whether the slot is destroyed, after which no result of the request is delivered.
 */
class ConsentWatchRegistry {
    val token: String = UUID.randomUUID().toString()

    @Volatile
    var destroyed = false
        private set

    fun destroy() {
        destroyed = true
    }
}

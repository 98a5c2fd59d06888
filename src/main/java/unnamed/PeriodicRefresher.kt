/*
 * Polls fetchAll until a collected flow emits or attempts exceed maxAttempts, waiting interval
 * between tries.
 */
package unnamed

import kotlinx.coroutines.delay

class PeriodicRefresher(val repository: SubscriptionRepository) {
    /** Refreshes once, at once: a single fetch of the subscriptions. */
    suspend operator fun invoke() = pollRepository(0, 0, 0)

    suspend fun pollRepository(initialDelay: Long, interval: Long, maxAttempts: Int) {
        var stopped = false
        var attempts = 0
        delay(initialDelay)
        while (true) {
            attempts++
            repository.fetchAll().collect { stopped = true }
            // With maxAttempts 0, the first pass gives attempts 1 > 0, so only one fetch runs.
            if (stopped || attempts > maxAttempts) break
            delay(interval)
        }
    }
}

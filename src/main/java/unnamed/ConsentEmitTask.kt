package unnamed

import kotlinx.coroutines.CoroutineScope

/** Publishes one consent update on the manager's event flow. */
class ConsentEmitTask(
    private val manager: ConsentManager,
    private val data: ConsentData,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        manager.consentEvents.emit(data)
    }
}

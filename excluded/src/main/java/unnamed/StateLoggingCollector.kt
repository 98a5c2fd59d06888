/*
 * Logs each received UiResult at debug level, then emits it into the owner's profile state flow.
 */
package unnamed

import unnamed.ProfileRepository as ProfileStateHolder

class StateLoggingCollector(
    private val owner: ProfileStateHolder,
) : suspend (UiResult) -> Unit {
    override suspend fun invoke(value: UiResult) {
        Logger.debug("state => $value")
        owner.profileStateFlow.emit(value)
    }
}

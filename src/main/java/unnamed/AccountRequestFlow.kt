package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

/** Whether the signed-in account has been asked for since the app started. */
class AccountRequestFlow {
    private val requested = MutableStateFlow(false)

    fun markAccountAsRequested() {
        requested.value = true
    }
}

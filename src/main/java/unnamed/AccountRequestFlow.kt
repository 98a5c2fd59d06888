package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** Whether the signed-in account has been asked for since the app started. */
class AccountRequestFlow {
    private val requested = MutableStateFlow(false)

    val isRequested: StateFlow<Boolean> = requested.asStateFlow()

    fun markAccountAsRequested() {
        requested.value = true
    }
}

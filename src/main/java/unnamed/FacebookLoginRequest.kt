package unnamed

import kotlinx.coroutines.delay
import kotlin.coroutines.cancellation.CancellationException

internal class FacebookLoginRequest(private val owner: FacebookCodeViewModel) {
    suspend fun run() {
        try {
            val deviceCode = owner.deviceCode
            val service = owner.facebookService.value
            val facebookLoginApi: FacebookLoginApi = service.facebookAPI
            // The device code is only replaced on success; a failure leaves the previous value.
            deviceCode.value = facebookLoginApi.requestDeviceCode(service.accessToken, "email,public_profile")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            // Every other throwable is reported rather than rethrown.
            reportFailure("obtainTVCode")
            return
        }
        pollLoginStatus()
    }

    /**
     * Asks Facebook, at the code's interval and until it expires, whether the user has entered the
     * code; a refusal (the code is still pending) is asked again. The first status is the login's.
     */
    private suspend fun pollLoginStatus() {
        val code = owner.deviceCode.value ?: return
        val service = owner.facebookService.value
        repeat(code.expires_in / code.interval.coerceAtLeast(1)) {
            val status = runCatching { service.facebookAPI.pollDeviceLoginStatus(service.accessToken, code.code) }.getOrNull()
            if (status != null) {
                owner.loginStatus.value = status
                return
            }
            delay(code.interval * 1000L)
        }
    }
}

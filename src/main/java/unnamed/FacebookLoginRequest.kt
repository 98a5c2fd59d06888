package unnamed

internal class FacebookLoginRequest(private val owner: FacebookCodeViewModel) {
    suspend fun run() {
        try {
            val deviceCode = owner.deviceCode
            val service = owner.facebookService.value
            val facebookLoginApi: FacebookLoginApi = service.facebookAPI
            // The device code is only replaced on success; a failure leaves the previous value.
            deviceCode.value = facebookLoginApi.requestDeviceCode(service.accessToken, "email,public_profile")
        } catch (e: Throwable) {
            // Every throwable, cancellation included, is reported rather than rethrown.
            reportFailure("obtainTVCode")
        }
    }
}

package unnamed

import javax.inject.Provider

/**
 * The account screens' way to the tracker of the initialised account SDK. Holds no state of its
 * own: everything is read from [ServiceHolder.instance].
 */
class AppSession private constructor(private val holder: ServiceHolder) {
    val tracker: ClientConfig
        get() = holder.clientConfig

    /**
     * The user repository over the active connector's session, its auth service and call runner.
     * Before a sign-in it is the first connector's (the email one), which the sign-in then makes
     * the active one, so its session is kept under the id that the account reads afterwards.
     */
    val userRepository: Provider<UserRepository>
        get() = Provider {
            val core = holder.syncManager
            val provider = ((holder.findActiveAccount() ?: holder.providers.firstOrNull()) as ActivityTracker?)?.id ?: ""
            UserRepository(
                (core.apiFactory.services as ApiServices).authService.value,
                AuthProviderHolder(provider, core.tokenSource),
                core.apiFactory.components as AppComponents2,
            )
        }

    companion object {
        /** Throws until the SDK has been initialised and [ServiceHolder.instance] set. */
        @JvmStatic
        fun instance(): AppSession = AppSession(ServiceHolder.instance!!)
    }
}

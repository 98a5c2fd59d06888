package unnamed

/**
 * The account screens' way to the tracker of the initialised account SDK. Holds no state of its
 * own: everything is read from [ServiceHolder.instance].
 */
class AppSession private constructor(private val holder: ServiceHolder) {
    val tracker: ClientConfig
        get() = holder.clientConfig

    companion object {
        /** Throws until the SDK has been initialised and [ServiceHolder.instance] set. */
        @JvmStatic
        fun instance(): AppSession = AppSession(ServiceHolder.instance!!)
    }
}

/*
 * Sends each session event through a transport taken from the injected provider, named
 * FIREBASE_APPQUALITY_SESSION with JSON encoding, and schedules it with the default event policy
 * and a response handler.
 */
package unnamed
import com.google.firebase.inject.Provider

class SessionEventPublisher(
    @JvmField val transportFactoryProvider: Provider<*>
) : SessionEventSender {

    override fun logSessionEvent(sessionEvent: SessionEvent) {
        ((transportFactoryProvider.get() as TransportFactory) as TransportFactoryImpl)
            .getTransport(
                "FIREBASE_APPQUALITY_SESSION", JsonEncoding("json"), ReviewAndNavigationCallback(
                    (3), this
                )
            )
            .schedule(
                SessionEventPayload(sessionEvent, EventPolicy.DEFAULT),
                ResponseHandler()
            )
    }
}

package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Pairs a SessionDelegate with an initially empty ConcurrentHashMap of sessions.
 */
public final class SessionRegistry {
    public final ConcurrentHashMap sessions = new ConcurrentHashMap();
    public final SessionDelegate delegate;

    public SessionRegistry(SessionDelegate delegate) {
        this.delegate = delegate;
    }
}

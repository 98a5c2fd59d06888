/*
 * Mutable holder for a session's header, payload, status and long timestamp.
 */
package unnamed;

public final class SessionInfo {

    public SessionHeader header;

    public SessionPayload payload;

    public SessionStatus status;

    public long timestamp;

}

/*
 * Holds one header value, fixed when the settings are built.
 */
package unnamed;

public final class RequestSettings {
    public final String headerValue;

    public RequestSettings(String headerValue) {
        this.headerValue = headerValue;
    }
}

/*
 * Carries a string value on an AdEvent whose name the constructor fixes to ad_bufferEnd.
 */
package unnamed;

public final class BufferEndEvent extends AdEvent {
    public final String value;

    public final String getValue() {
        return this.value;
    }

    public BufferEndEvent(String value) {
        super("ad_bufferEnd");
        this.value = value;
    }
}

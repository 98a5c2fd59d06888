/*
 * An ad event named "ad_end" carrying identifier, placement and format strings; getIdentifier
 * returns the first constructor argument.
 */
package unnamed;

public final class AdEndEvent extends AdEvent {
    public final String format;
    public final String identifier;
    public final String placement;

    public AdEndEvent(String str, String str2, String str3) {
        super("ad_end");
        this.identifier = str;
        this.placement = str2;
        this.format = str3;
    }

    @Override // unnamed.AdEvent
    public final String getIdentifier() {
        return this.identifier;
    }
}

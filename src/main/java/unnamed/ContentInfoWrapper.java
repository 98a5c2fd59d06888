/*
 * Holds one PlatformContentInfo, fixed at construction in a final field.
 */
package unnamed;

public final class ContentInfoWrapper {
    public final PlatformContentInfo info;

    public ContentInfoWrapper(PlatformContentInfo info) {
        this.info = info;
    }
}

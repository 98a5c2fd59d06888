/*
 * Holds one platform ContentInfo, set once at construction, in a public field.
 */
package unnamed;

import android.view.ContentInfo;

public final class PlatformContentInfo {
    public final ContentInfo contentInfo;

    public PlatformContentInfo(ContentInfo contentInfo) {
        this.contentInfo = contentInfo;
    }
}

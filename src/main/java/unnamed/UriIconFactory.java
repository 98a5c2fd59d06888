/*
 * Wraps a content URI as an adaptive-bitmap Icon; the platform method needs API 30 or later.
 */
package unnamed;

import android.graphics.drawable.Icon;
import android.net.Uri;

public abstract class UriIconFactory {
    public static Icon createAdaptiveIcon(Uri uri) {
        return Icon.createWithAdaptiveBitmapContentUri(uri);
    }
}

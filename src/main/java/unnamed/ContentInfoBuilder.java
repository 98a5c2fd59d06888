/*
 * Builds a ContentInfoWrapper from a link URI, extras and flags.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;

public interface ContentInfoBuilder {
    ContentInfoWrapper build();

    void setLinkUri(Uri uri);

    void setExtras(Bundle bundle);

    void setFlags(int flags);
}

/*
 * Implements ContentInfoBuilder over the platform ContentInfo.Builder. The constructor creates the
 * builder from clip data and source, and each setter forwards to ContentInfoHelper. build wraps
 * the platform ContentInfo in PlatformContentInfo and then ContentInfoWrapper.
 */
package unnamed;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

public final class ContentInfoBuilderCompat implements ContentInfoBuilder {
    public final ContentInfo.Builder builder;

    public ContentInfoBuilderCompat(ClipData clipData, int source) {
        this.builder = ContentInfoHelper
                .createBuilder(clipData, source);
    }

    @Override
    public final ContentInfoWrapper build() {
        // Each call builds a new ContentInfo from the builder's current settings.
        return new ContentInfoWrapper(new PlatformContentInfo(this.builder.build()));
    }

    @Override
    public final void setLinkUri(Uri uri) {
        ContentInfoHelper
                .setLinkUri(this.builder, uri);
    }

    @Override
    public final void setExtras(Bundle bundle) {
        ContentInfoHelper
                .setExtras(this.builder, bundle);
    }

    @Override
    public final void setFlags(int flags) {
        ContentInfoHelper
                .setFlags(this.builder, flags);
    }
}

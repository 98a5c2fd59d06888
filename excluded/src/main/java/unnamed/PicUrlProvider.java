/*
 * Exposes a picture URL, a URL template and a resizer for images.
 */
package unnamed;

import com.telsanex.common.core.images.PrismaResizer;

public interface PicUrlProvider {
    String getPicUrl();
    String getPicUrlTemplate();
    PrismaResizer getResizer();
}

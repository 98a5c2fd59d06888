/*
 * Returns the platform's SDK extension version for SDK level 30.
 */
package unnamed;

import android.os.ext.SdkExtensions;

public abstract class SdkExtensionVersion {
    public static int getVersion() {
        return SdkExtensions.getExtensionVersion(30);
    }
}

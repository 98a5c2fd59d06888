/*
 * Tracks a retry count and a cancel flag for an SdkConfig3 held only weakly, so this object
 * doesn't keep it from being collected.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class CallbackRef {
    public boolean isCancelled;
    public final WeakReference ownerRef;
    public int retries;

    public CallbackRef(int retries, SdkConfig3 sdkConfig3) {
        this.ownerRef = new WeakReference<>(sdkConfig3);
        this.retries = retries;
    }
}

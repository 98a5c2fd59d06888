/*
 * Unpacks a MultiTypeHolder into typed fields by casting its store to ProductDetails and its extra
 * to String; a wrong type throws ClassCastException.
 */
package unnamed;

import com.android.billingclient.api.ProductDetails;

public final class TargetConfig {
    public final ProductDetails settings;
    public final String name;

    public TargetConfig(MultiTypeHolder line) {
        this.settings = (ProductDetails) line.store;
        this.name = (String) line.extra;
    }
}

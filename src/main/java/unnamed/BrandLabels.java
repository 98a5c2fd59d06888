/*
 * Gives every subclass the same two fixed label strings for brand and subscription.
 */
package unnamed;

public abstract class BrandLabels {

    public final String brandLabel;
    public final String subscriptionBrandLabel;

    public BrandLabels() {
        this.brandLabel = "brand";
        this.subscriptionBrandLabel = "subscription brand";
    }
}

/*
 * Singleton whose get fetches the feature-flag implementation on every call and returns the
 * current value of its enabled flag.
 */
package unnamed;

public final class FlagSupplier implements FlagSupplierBase {
    public static final FlagSupplier INSTANCE = new FlagSupplier();

    @Override
    public final Object get() {
        ((FeatureFlagsImpl) (FeatureFlagsApi) FeatureFlags.supplier.get()).getClass();
        return ((Boolean) FeatureFlagsImpl.enabledFlag.getValue()).booleanValue();
    }
}

/*
 * Acts as both a callback consumer and a value supplier: supply returns a boolean feature flag
 * read through the shared flags supplier, and onComplete calls finish on the ServiceCallback it is
 * given.
 */
package unnamed;

import java.util.List;

public final class CompletionCallbacks implements CallbackConsumer, ValueSupplier {
    public static final CompletionCallbacks INSTANCE = new CompletionCallbacks();
    public static final CompletionCallbacks FALLBACK_INSTANCE = new CompletionCallbacks();

    @Override
    public Object supply() {
        List list = EmptyList.list;
        ((FeatureFlagsImpl) (FeatureFlags) FlagsSupplierHolder.supplier.get()).getClass();
        return ((Boolean) FeatureFlagsImpl.flag.read()).booleanValue();
    }

    @Override
    public void onComplete(Object callback) {
        ((ServiceCallback) callback).onFinish();
    }
}

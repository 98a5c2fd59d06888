/*
 * Stateless consumer and flag supplier, shared through two instances. Consuming an item notifies
 * it, and the flag value is read as a long and narrowed to int.
 */
package unnamed;

import java.util.List;

public final class IntFlagSupplier implements ItemConsumer, FlagSupplierBase {
    public static final IntFlagSupplier INSTANCE = new IntFlagSupplier();
    public static final IntFlagSupplier ALT_INSTANCE = new IntFlagSupplier();

    @Override
    public void onConsume(Object object) {
        ((ConsumedItem)object).notifyConsumed();
    }

    @Override
    public Object getFlagValue() {
        List entries = FlagDefaults.ENTRIES;
        ((FlagValuesImpl) (FlagValues) FlagSupplierRegistry.SUPPLIER.get()).getClass();
        // The narrowing keeps the low 32 bits, so 4294967297L comes out as 1.
        return (int) ((Long) FlagValuesImpl.FLAG.value()).longValue();
    }
}

/*
 * Zero-argument function that builds a new SuppliedObject on each invoke; INSTANCE is a shared
 * ready-made instance.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ObjectSupplier extends AbstractLambda implements Function0<Object> {
    public static final ObjectSupplier INSTANCE = new ObjectSupplier(0);

    public ObjectSupplier(int i) {
        super(i);
    }

    @Override
    public final Object invoke() {
        return new SuppliedObject();
    }
}

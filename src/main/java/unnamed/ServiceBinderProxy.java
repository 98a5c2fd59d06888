/*
 * Concrete binder proxy that hands the binder, descriptor and transaction id to its base
 * constructor unchanged.
 */
package unnamed;

import android.os.IBinder;

public final class ServiceBinderProxy extends AbstractBinderProxy {

    public ServiceBinderProxy(IBinder binder, String descriptor, int transactionId) {
        super(binder, descriptor, transactionId);
    }
}

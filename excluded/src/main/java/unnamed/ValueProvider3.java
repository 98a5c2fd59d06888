/*
 * Two shared instances. provide touches the config source and then returns the current string from
 * FlagSetImpl.flagValue. consume casts obj to ServiceProxy, throwing ClassCastException otherwise,
 * and sends a one-way binder transaction with code 3 on a newly obtained parcel.
 */
package unnamed;

import java.util.List;

public final class ValueProvider3 implements FlagSupplierBase, ValueConsumer {
    public static final ValueProvider3 instance = new ValueProvider3();
    public static final ValueProvider3 fallbackInstance = new ValueProvider3();

    @Override
    public Object provide() {
        List list = CommonLists.DEFAULT;
        ((FlagSetImpl) (FlagSet) ConfigSource2.instance.get()).getClass();
        return (String) FlagSetImpl.flagValue.get();
    }

    @Override
    public void consume(Object obj) {
        BinderProxyBase proxy = (ServiceProxy) (ServiceInterface) obj;
        proxy.transactOneway(3, proxy.obtainParcel());
    }
}

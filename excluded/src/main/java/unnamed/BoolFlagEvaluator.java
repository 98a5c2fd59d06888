/*
 * Two identical singletons serve two unrelated roles. As a flag supplier, get returns the Boolean
 * held by Provider.flag. As a Consumer, accept treats its argument as a PlayerListener and reports
 * a player error built from fixed codes and a new cause.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzha;
import com.google.android.gms.internal.ads.zzjd;

import java.util.List;
import androidx.core.util.Consumer;

public final class BoolFlagEvaluator implements FlagSupplierBase,Consumer {
    public static final BoolFlagEvaluator FIRST = new BoolFlagEvaluator();
    public static final BoolFlagEvaluator SECOND = new BoolFlagEvaluator();

    @Override
    public Object get() {

   List flags = FlagLists.all;
        ((Provider) (Factory) Registry.instance.get()).getClass();
        // Unboxing throws NullPointerException if the flag holds null.
        return((Boolean) Provider.flag.get()).booleanValue();
    }
    @Override
    public void accept(Object event) {
        zzjd cause = new zzjd(1);
        Object obj = event;
       ((PlayerListener) obj).onPlayerError(new zzha(2, 1003, cause));

    }
}

/*
 * A coroutine step that combines a view event state, a list of billing Purchases and an enabled
 * flag into an AccountState. invoke stores the three arguments on a new instance and runs
 * invokeSuspend right away. invokeSuspend never suspends.
 */
package unnamed;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class PurchaseListContinuation extends SuspendLambda implements Function4 {
    public ViewEventState eventState;
    public List purchases;
    public boolean enabled;

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        ViewEventState viewEventState = (ViewEventState) obj;
        List list = (List) obj2;
        boolean booleanValue = ((Boolean) obj3).booleanValue();
        Continuation resultContinuation = (Continuation) obj4;
        // A new instance for each call keeps the captured arguments of separate calls apart,
        // because the fields hold the inputs for a single run.
        PurchaseListContinuation purchaseListContinuation = new PurchaseListContinuation(4, resultContinuation);
        purchaseListContinuation.eventState = viewEventState;
        purchaseListContinuation.purchases = list;
        purchaseListContinuation.enabled = booleanValue;
        return purchaseListContinuation.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value is a failure. invoke always passes Unit, so this only
        // matters when resumed from elsewhere.
        ResultKt.throwOnFailure(obj);
        ViewEventState viewEventState = this.eventState;
        Iterable<Purchase> iterable = (List) this.purchases;
        boolean isEnabled = this.enabled;
        // The list is sized up front from the input's size when one is known, and from 10
        // otherwise. Each Purchase becomes one item, in the same order.
        ArrayList arrayList = new ArrayList(CollectionSizes.sizeOrDefault(iterable, 10));
        for (Purchase purchase : iterable) {
            arrayList.add(ViewModelScopes.toPurchaseItem(purchase));
        }
        return new AccountState(viewEventState, arrayList, isEnabled);
    }

    public PurchaseListContinuation(int i, Continuation resultContinuation) {
        super(i, resultContinuation);
    }
}

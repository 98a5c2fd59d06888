package unnamed;

import com.telsanex.data.model.news.Category;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class CategorySyncTask extends SuspendLambda implements Function2 {
    public final Category $category;
    public final List $listings;
    public final List $promotions;
    public final FeedRepository this$0;

    public CategorySyncTask(FeedRepository feedRepository, Category category, List listings, List promotions, Continuation continuation) {
        super(2, continuation);
        this.this$0 = feedRepository;
        this.$category = category;
        this.$listings = listings;
        this.$promotions = promotions;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CategorySyncTask(this.this$0, this.$category, this.$listings, this.$promotions, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((CategorySyncTask) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        this.this$0.categoryStore.storeListings(this.$category, true, this.$listings, null);
        this.this$0.categoryStore.storePromotions(this.$category, true, this.$promotions, null);
        return Unit.INSTANCE;
    }
}

/*
 * Coroutine that saves a category's listings as its latest news and then its promotions as its
 * most-read news, in that order. label tracks progress: when a save suspends, the marker is
 * returned and the next resume enters the following case. create copies the captured repository,
 * category and lists into a fresh task, and invoke builds one and starts it with Unit.
 */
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
    public int label;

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
        // The feed repository is the local news store; the listings are the category's latest news
        // and the promotions its most read, each replacing what the section held. The edges carry
        // their own cursors, so no page token is given.
        ServiceConfig categoryStore = this.this$0;
        // A save that finishes without suspending falls through to the next case instead of
        // returning, so both saves can run in one call.
        switch (this.label) {
            case 0:
                // On each resume, a failure from the previous step is rethrown here, which stops
                // the later saves.
                ResultKt.throwOnFailure(obj);
                // label is advanced before the call, so a resume continues with the second save
                // instead of repeating the first.
                this.label = 1;
                if (categoryStore.saveLatestNews(this.$category, true, this.$listings, "", this) == coroutineSingletons) {
                    return coroutineSingletons;
                }
            case 1:
                ResultKt.throwOnFailure(obj);
                this.label = 2;
                if (categoryStore.saveMostReadNews(this.$category, true, this.$promotions, "", this) == coroutineSingletons) {
                    return coroutineSingletons;
                }
            case 2:
                ResultKt.throwOnFailure(obj);
                return Unit.INSTANCE;
            default:
                // Only labels 0 to 2 are valid, so any other value means the coroutine was resumed
                // without being started.
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}

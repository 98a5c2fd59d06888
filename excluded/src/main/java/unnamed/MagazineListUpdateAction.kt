/*
 * Turns a list of API issue records into Magazine entries and hands them to the magazine cache for
 * writing. The write runs on the coroutine context of the cache's database client, not on the
 * caller's. The mapping fills each Magazine from the issue fields. The remaining constructor
 * arguments get constants that are identical for every issue.
 */
package unnamed

import com.telsanex.bliss.network.model.APILastIssue
import kotlin.Unit
import kotlin.jvm.functions.Function2

internal class MagazineListUpdateAction(val source: MagazineSource, val issues: List<APILastIssue>?, continuation: Cont) : SuspendLambda(2, continuation), Function2<Scope?, Cont, Any?> {
    override fun create(value: Any?, completion: Cont): Cont {
        return MagazineListUpdateAction(source, issues, completion)
    }

    override operator fun invoke(p1: Scope?, p2: Cont): Any? {
        return (create(p1, p2) as MagazineListUpdateAction).invokeSuspend(Unit)
    }

    /**
     * The body never suspends and ignores its result argument. Every call maps, dispatches the
     * write, and returns Unit.
     */
    override fun invokeSuspend(result: Any?): Any {
        val sf = source.dataService.magazineCache
        // A null issue list becomes an empty list instead of null, so the write below still
        // runs.
        val newMagazines = issues?.map {
            val id = it.id
            val brandName = it.brand
            val themeName = it.theme
            val titleUUID = it.titleUUID
            val title = it.title
            val numParution = it.numParution
            val pageCount = it.nbPages
            val coverUrl = it.cover
            val publicationDate = it.dateIssue
            // A missing ratio becomes 1.0F. For example, a ratio of 0.75 stays 0.75F, while null
            // gives 1.0F.
            val ratio = it.ratio?.toFloat() ?: 1.0F
            // A missing metadata object, or a missing isFree flag, counts as not free.
            val isFree = it.metadata?.isFree ?: false
            val itIsFree = isFree
            // Each mapped magazine starts with an empty nested list, whatever the API sent.
            val magazineWithoutIssues = emptyList<Nothing>()
            val itPeriodicity = it.periodicity
            // Arguments not taken from the issue (true, false, 0, null, -1L) are fixed
            // positionally. Reordering them changes which Magazine field gets which constant.
            val magazine = Magazine(
                id,
                brandName,
                null,
                themeName,
                titleUUID,
                title,
                numParution,
                pageCount,
                coverUrl,
                it.availableForSale,
                publicationDate,
                ratio,
                true,
                itIsFree,
                magazineWithoutIssues,
                false,
                0,
                true,
                false,
                null,
                null,
                -1L,
                null,
                itPeriodicity
            )
            magazine
        } ?: emptyList()
        // The cast throws ClassCastException if the cache's db is not an ApiClient. Read3 receives
        // the mapped list, the cache and the number 1.
        DispatchLambda.runWith((sf.db as ApiClient).coroutineContext, Read3(newMagazines, sf, 1))
        return Unit
    }
}

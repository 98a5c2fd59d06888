/*
 * Builds one of a few app objects on demand, choosing the branch by the case number given at
 * construction and casting the two captured values to the types that branch expects. Case 23 is
 * the only action: invoke hands it to runAction and returns Unit. Other handled cases return a new
 * view model, link action, paged source or factory result. A captured value of the wrong type
 * fails at its cast.
 */
package unnamed

import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.toSize
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.compose.runtime.collection.MutableVector
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

import kotlinx.coroutines.GlobalScope

import com.google.android.gms.common.internal.Preconditions
import android.content.Context
import android.graphics.ImageDecoder
import android.graphics.drawable.Drawable
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.Scopes
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.telsanex.avengers.helpers.MainCreateActionsImpl
import com.telsanex.avengers.news.detail.item.NewsDetailFragment
import com.telsanex.data.model.news.Tag
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashSet
import java.util.UUID
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.ranges.IntRange
import androidx.compose.ui.node.DelegatingNode
import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * DispatchLambda2's cases 20, 22, 23, 25 and 28 (the content view model, the news link action, a
 * click callback, the tag feed's pager and an item factory result), moved out of
 * DispatchLambda2.kt line for line: no file constructs DispatchLambda2 with these numbers.
 */
class DispatchLambda2AppRoles : AbstractLambda, Function0<Any?> {

    /**
     * Read by both invoke and runAction to pick a branch; fixed once set in the constructor.
     */
    val caseId: Int
    val first: Any?
    val second: Any?

    constructor(caseId: Int, first: Any?, second: Any?) : super(0) {
        this.caseId = caseId
        this.first = first
        this.second = second
    }


    /**
     * Handles only case 23; any other number does nothing here.
     */
    fun runAction() {
        when (caseId) {
            23 -> {
                // A null target skips the callback entirely, and a null callback is skipped by the
                // safe call.
                val target = first as ClickTarget?
                if (target != null) {
                    val callback = second as Function1<ClickTarget, Any?>?
                    callback?.invoke(target)
                }
            }

        }
    }

    override fun invoke(): Any? {
        when (caseId) {
            23 -> {
                runAction()
                return Unit
            }

            // Case 20 copies four fields of the source and passes second, which must be a String,
            // as the last constructor argument.
            20 -> {
                val source = first as ContentSource
                return ContentViewModel(
                    source.contentId,
                    source.stateHolder,
                    source.themeProvider,
                    source.delegate,
                    second as String
                )
            }

            // requireContext throws if the fragment is not attached, so this case needs an
            // attached fragment.
            22 -> {
                val context = (first as NewsDetailFragment).requireContext()
                val news = (second as NewsDetailState).detail.news
                // Path is "news/" plus the article id.
                val path = "news/" + news.id
                val activity = context.findActivity()
                return NewsLinkAction(path, activity)
            }

            // Case 25 reaches the repository and data source through casts, so a use case or data
            // source of another type fails here.
            25 -> {
                val useCase = (first as TagFeedViewModel).useCase
                val tag = second as Tag
                val repository = (useCase as TagNewsUseCase).repository
                // The paged source runs on the repository's own dispatcher context.
                val coroutineContext = repository.dispatchers.context
                val dataSource = repository.dataSource as TagNewsDataSource
                val cache = dataSource.cache
                val slug = tag.slug
                val api = dataSource.api
                // Paging is keyed by the tag slug; the repository lambda gets the whole tag.
                return PagedSources.create(TagNewsFetcher(api, slug), cache, coroutineContext, RepositoryLambda(8, repository, tag))
            }

            28 -> {
                // Case 28 applies the factory's transform to second and wraps the result; a result
                // of another type fails the cast.
                val output = (first as ItemFactory).transform.invoke(second as FactoryInput) as FactoryOutput
                return FactoryResult(output)
            }

        }
        // A case number with no branch returns Unit rather than throwing.
        return Unit
    }
}

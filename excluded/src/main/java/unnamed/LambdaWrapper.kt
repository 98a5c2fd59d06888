/*
 * Routes several composable bodies and one query builder through a single two-argument lambda
 * class, choosing by kind. invoke treats kinds 0 to 8 as composable calls: it reads a composer and
 * a changed mask from its arguments and hands them to render, which casts first and second to what
 * that kind needs. Any other kind reads a limit and an offset instead, takes an ArticleRepository
 * from first and a Category from second, and returns a CategoryArticlesQuery over the database's
 * article queries using flags. All four fields are fixed in the constructor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.ui.platform.AndroidComposeView
import com.telsanex.data.model.news.Category

class LambdaWrapper(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val flags: Int,
    @JvmField val kind: Int
) : AbstractLambda(2), Function2<Any?, Any?, Any?> {

    // Several lambdas share this class; kind selects which body runs.
    fun render(composer: Composer, changed: Int) {
        val kind = this.kind
        val flags = this.flags
        val second = this.second
        val first = this.first
        when (kind) {
            // Kinds 0, 1, 5, 6 and 8 forward the stored flags with bit 0 set, passed through
            // updateChangedFlags, and ignore the changed argument.
            0 -> {
                androidx.compose.foundation.a.a(
                    first as Modifier,
                    second as Function1<Any?, Any?>,
                    composer,
                    CommonUtils.updateChangedFlags(flags or 1)
                )
                return
            }
            1 -> {
                ComposeLambdas.render(
                    first as Function0<Any?>,
                    second as RenderState,
                    composer,
                    CommonUtils.updateChangedFlags(flags or 1)
                )
                return
            }
            2 -> {
                // The masked value is 2 only when the caller reports no change with bit 0 clear.
                // For example, changed 2 or 6 gives 2 and may skip if the composer is skipping,
                // while changed 4 gives 0 and always runs the body.
                if ((changed and 0xb) == 2) {
                    val impl = composer as ComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                val traceMarker = ComposeTrace.marker
                val scope = first as HolderScope
                val impl = composer as ComposerImpl
                impl.startReplaceableGroup(15454635)
                // The holder is restored or created through SAVER and the factory with no keys,
                // then given the current registry on each pass before being published on
                // scope.holderState for the content invoked below.
                val holder = SaveableFunctions.rememberSaveable(
                    arrayOf<Any?>(),
                    SaveableHolder.SAVER,
                    SaveableHolderFactory.instance,
                    impl
                ) as SaveableHolder
                holder.registry = impl.consume(SaveableLocals.LocalRegistry) as SaveableRegistry
                impl.endGroup(false)
                scope.holderState.value = holder
                (second as Function3<Any?, Any?, Any?, Any?>).invoke(scope, composer, flags shl 3 and 0x70 or 8)
                return
            }
            3 -> {
                if ((changed and 0xb) == 2) {
                    val impl = composer as ComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                val traceMarker = ComposeTrace.marker
                // Shifting by 6 and masking with 0x70 moves bits 10 to 12 of flags down to bits 4
                // to 6; for example, flags 0x400 gives 0x10.
                Function2Holder.render(
                    (first as HolderOwner).holder,
                    second as Function2<Any?, Any?, Any?>,
                    composer,
                    flags shr 6 and 0x70
                )
                return
            }
            4 -> {
                if ((changed and 0xb) == 2) {
                    val impl = composer as ComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                val traceMarker = ComposeTrace.marker
                // Bits 19 to 21 of flags move down to bits 4 to 6 and 8 is added. The placement
                // value is provided through LocalContentPlacement only while the second lambda
                // runs.
                LocalProviders.provide(
                    arrayOf(LocalContentPlacement.provides(first as PlacementValue)),
                    second as Function2<Any?, Any?, Any?>,
                    composer,
                    flags shr 15 and 0x70 or 8
                )
                return
            }
            5 -> {
                Function2Holder.render(
                    first as ContentHolder,
                    second as Function2<Any?, Any?, Any?>,
                    composer,
                    CommonUtils.updateChangedFlags(flags or 1)
                )
                return
            }
            6 -> {
                // The array is copied before it goes to provide, so the stored first array itself
                // is never passed along.
                val values = first as Array<ProvidedValue>
                LocalProviders.provide(
                    values.copyOf(),
                    second as Function2<Any?, Any?, Any?>,
                    composer,
                    CommonUtils.updateChangedFlags(flags or 1)
                )
                return
            }
            7 -> {
                (first as ComposableLambda).call(second, composer, CommonUtils.updateChangedFlags(flags) or 1)
                return
            }
            else -> {
                // Kind 8, the only other value invoke sends to render, lands in this branch.
                AndroidCompositionLocals.provide(
                    first as AndroidComposeView,
                    second as Function2<Any?, Any?, Any?>,
                    composer,
                    CommonUtils.updateChangedFlags(flags or 1)
                )
                return
            }
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0, 1, 2, 3, 4, 5, 6, 7, 8 -> {
                render(p1 as Composer, (p2 as Number).toInt())
                return Unit
            }
            else -> {
                // Both arguments arrive as numbers and are widened to Long; for example,
                // invoke(20, 40) asks for limit 20 and offset 40.
                val limit = (p1 as Number).toLong()
                val offset = (p2 as Number).toLong()
                val repository = first as ArticleRepository
                val queries = (repository.database as NewsDatabaseImpl).articleQueries
                val apiId = (second as Category).apiId
                val flags = this.flags
                val mapper = ArticleMapper(3, repository)
                return CategoryArticlesQuery(queries, apiId, flags, limit, offset, QueryRowMapper(mapper, queries, 4))
            }
        }
    }
}

/*
 * Packs several unrelated two-argument callbacks into one class, chosen by id, with arg1 and arg2
 * cast to whatever each id expects. In invoke, ids 2, 4, 5 and 6 read the arguments as a Composer
 * and a changed-flags number and route through invokeComposable. Id 3 returns a Measured, the last
 * branch returns a news query result, and the other ids return Unit. A capture that does not match
 * the id fails at the first cast.
 */
package unnamed

import com.telsanex.data.model.news.Tag
import androidx.compose.foundation.gestures.ScrollScope

class SwitchableComposeLambda(
    val id: Int,
    val arg1: Any?,
    val arg2: Any?,
) : (Any?, Any?) -> Any? {

    /**
     * Called only from invoke. Ids 2, 4 and 5 have their own branches, and every other id (from
     * invoke, only 6) takes the visibility branch. Each branch first tests whether it may skip.
     */
    fun invokeComposable(composer: Composer, changed: Int) {
        when (id) {
            2 -> {
                // nothing changed and the composer may skip: jump to the end of the group
                if ((changed and 0xb) == 2) {
                    val backend = composer as ComposerBackend
                    if (backend.isSkipping()) {
                        backend.skipToGroupEnd()
                        return
                    }
                }
                val factory = arg1 as SlotIdFactory
                val source = factory.itemProvider.invoke() as ItemSource
                val slot = arg2 as KeyedSlot
                var index = slot.index
                val key = slot.key
                // the remembered index is stale when the item moved; look the key up again
                if (index >= source.itemCount() || source.keyAt(index) != key) {
                    // indexOf yields -1 when the key is gone. slot.index is then left unchanged,
                    // so the next call probes the old position again before searching.
                    index = source.indexOf(key)
                    if (index != -1) {
                        slot.index = index
                    }
                }
                val present = index != -1
                val backend = composer as ComposerBackend
                // The reusable group wraps both outcomes. When the item is absent, the group is
                // deactivated instead of composing the item, and the result of changed(present) is
                // passed along.
                backend.startReusableGroup(present)
                val presenceChanged = backend.changed(present)
                if (present) {
                    LazyItemContent.skippableItem(source, factory.stateHolder, index, slot.key, composer, 0)
                } else {
                    backend.deactivateToEndGroup(presenceChanged)
                }
                backend.endReusableGroup()
                // Registered after the group closes, keyed on the item key, whether or not the
                // item is present.
                CoroutineExceptionReporter.disposableEffect(key, EffectLambda(8, slot), composer)
            }

            4 -> {
                // Same skip test as id 2: changed 6 gives 6 and 0xb = 2, so skipping is
                // considered, while changed 3 gives 3 and the body runs.
                if ((changed and 0xb) == 2) {
                    val backend = composer as ComposerBackend
                    if (backend.isSkipping()) {
                        backend.skipToGroupEnd()
                        return
                    }
                }
                val function = arg1 as Function4<Any?, Any?, Composer, Int, Unit>
                val content = arg2 as PairedContent
                // Unpacks the pair into the function's first two parameters and passes 0 as its
                // changed flags.
                function.invoke(content.values.first, content.values.second, composer, 0)
            }

            5 -> {
                if ((changed and 0xb) == 2) {
                    val backend = composer as ComposerBackend
                    if (backend.isSkipping()) {
                        backend.skipToGroupEnd()
                        return
                    }
                }
                MutableStateFactory.render(
                    arg1 as PagerKey<*>,
                    arg2 as Map<*, *>,
                    composer,
                    0b1000000,
                    0b0
                )
            }

            else -> {
                if ((changed and 0xb) == 2) {
                    val backend = composer as ComposerBackend
                    if (backend.isSkipping()) {
                        backend.skipToGroupEnd()
                        return
                    }
                }
                // Same group pattern as id 2, but keyed on the state's visible value; a
                // non-Boolean value throws here.
                val visible = (arg1 as ContentState).visible.value as Boolean
                val function = arg2 as Function2<Composer, Int, Unit>
                val backend = composer as ComposerBackend
                backend.startReusableGroup(visible)
                val visibilityChanged = backend.changed(visible)
                if (visible) {
                    function.invoke(composer, 0)
                } else {
                    backend.deactivateToEndGroup(visibilityChanged)
                }
                backend.endReusableGroup()
            }
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        when (id) {
            0 -> {
                val change = p1 as PointerChange
                val offset = (p2 as PackedOffset).value
                // The change is added to the drag state before it is consumed, and then the packed
                // offset value is stored.
                addPointerChange(arg1 as DragState, change)
                change.consume()
                (arg2 as OffsetHolder).value = offset
                Unit
            }

            1 -> {
                val dragAmount = (p1 as Number).toFloat()
                (p2 as Number).toFloat()
                val holder = arg1 as FloatHolder
                val previous = holder.value
                // Only the delta from the stored total reaches updateMomentum. For example,
                // previous 10 and dragAmount 15 pass 5, and if that returns 5 the holder becomes
                // 15.
                holder.value = (arg2 as ScrollScope).updateMomentum(dragAmount - previous) + previous
                Unit
            }

            2 -> {
                invokeComposable(p1 as Composer, (p2 as Number).toInt())
                Unit
            }

            3 -> {
                val scope = p1 as DrawScope2
                val constraints = (p2 as PackedConstraints).value
                // Wraps the draw scope with the factory and re-wraps the raw constraints before
                // calling the measure function, whose Measured is this branch's result.
                val measureScope = ItemMeasureScope(arg1 as SlotIdFactory, scope)
                (arg2 as Function2<ItemMeasureScope, PackedConstraints, Measured>)
                    .invoke(measureScope, PackedConstraints(constraints))
            }

            4 -> {
                invokeComposable(p1 as Composer, (p2 as Number).toInt())
                Unit
            }

            5 -> {
                invokeComposable(p1 as Composer, (p2 as Number).toInt())
                Unit
            }

            6 -> {
                invokeComposable(p1 as Composer, (p2 as Number).toInt())
                Unit
            }

            7 -> {
                val prependHint = p1 as PrefetchHint
                val appendHint = p2 as PrefetchHint
                // A null or non-PREPEND load type writes the append hint. A null placeholder
                // clears value but leaves state untouched.
                if (arg1 as LoadType? == LoadType.PREPEND) {
                    val placeholder = arg2 as ViewportHint?
                    prependHint.value = placeholder
                    if (placeholder != null) {
                        prependHint.state.update(placeholder)
                    }
                } else {
                    val placeholder = arg2 as ViewportHint?
                    appendHint.value = placeholder
                    if (placeholder != null) {
                        appendHint.state.update(placeholder)
                    }
                }
                Unit
            }

            else -> {
                // p1 is the limit and p2 the offset, both widened to Long, so 20 and 40 become 20L
                // and 40L; the query result is returned as is.
                val limit = (p1 as Number).toLong()
                val offset = (p2 as Number).toLong()
                val feedDatabase = arg1 as FeedDatabase
                val newsQueries = feedDatabase.database.newsQueries
                val slug = (arg2 as Tag).slug
                newsQueries.newsOfTagWindow(
                    slug,
                    limit,
                    offset,
                    NewsItemMapperReference(5, feedDatabase)
                )
            }
        }
}

/*
 * Wraps one ComposerImpl and forwards the coroutine context and the attach, detach, onAttach and
 * onDetach calls to that composer's parentContext. It also tracks which composers are still
 * pending and a group of registered tables. onCompose adds a composer to pendingComposers.
 * onRecompose takes that composer's table out of every registered table and drops the composer
 * from the pending set. disposePendingComposers does the same for every composer still pending and
 * then empties the set. setFlags registers tables and creates the group the first time it is
 * called.
 */
package unnamed

import androidx.compose.runtime.mutableStateOf
import kotlin.coroutines.CoroutineContext

class CompositionContextImpl(
    val composer: ComposerImpl,
    override val count: Int,
    override val isActive: Boolean
) : CompositionScope() {

    /**
     * Holds the composers given to onCompose until onRecompose or disposePendingComposers removes
     * them.
     */
    val pendingComposers = mutableSetOf<ComposerImpl>()
    /**
     * Stays null until the first setFlags call, so the table clean-up is skipped until a table has
     * been registered.
     */
    var inspectionTables: HashSet<MutableSet<Any>>? = null

    override val context: CoroutineContext
        get() = composer.parentContext.context

    override val features: PersistentLocalMap
        get() = compositionLocalScope.value as PersistentLocalMap

    override fun onStart() {
        // onStart lowers the depth and onStop raises it, so a matched start and stop leaves
        // compositionDepth where it began.
        composer.compositionDepth -= 1
    }

    override fun onStop() {
        composer.compositionDepth += 1
    }

    override fun onCompose(composer: ComposerImpl) {
        super.onCompose(composer)

        pendingComposers.add(composer)
    }

    override fun onRecompose(composer: Composer) {
        // The cast to ComposerImpl only runs when inspectionTables is non-null.
        inspectionTables?.forEach {
            it.remove((composer as ComposerImpl).table)
        }
        pendingComposers.remove(composer)
    }

    fun disposePendingComposers() {
        if (pendingComposers.isNotEmpty()) {
            // Copying the var into a local lets Kotlin smart-cast it to non-null inside the nested
            // lambdas.
            val inspectionTables = inspectionTables
            if (inspectionTables != null) {
                pendingComposers.forEach { composer ->
                    inspectionTables.forEach { table ->
                        table.remove(composer.table)
                    }
                }
            }
            // The set is cleared even when no tables were registered.
            pendingComposers.clear()
        }
    }

    override fun setFlags(table: MutableSet<Any>) {
        val currentInspectionTables = inspectionTables ?: run {
            HashSet<MutableSet<Any>>().also {
                inspectionTables = it
            }
        }
        currentInspectionTables.add(table)
    }

    override fun attach(composition: ComposerState, content: ComposableLambda) {
        composer.parentContext.attach(composition, content)
    }

    override fun detach(composition: ComposerState) {
        composer.apply {
            // rootComposition is detached from the parent before the given composition.
            parentContext.detach(rootComposition)
            parentContext.detach(composition)
        }
    }

    override fun onAttach(composition: ComposerState) {
        composer.parentContext.onAttach(composition)
    }

    override fun onDetach(composition: ComposerState) {
        composer.parentContext.onDetach(composition)
    }

    /**
     * Starts as the empty map and uses DefaultEqualityPolicy to compare values.
     */
    val compositionLocalScope: ParcelableMutableState<PersistentLocalMap> =
        mutableStateOf(PersistentLocalHashMap.EMPTY, DefaultEqualityPolicy)
}

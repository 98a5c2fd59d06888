/*
 * Composable body invoked with a saveable state holder, a composer and a flags argument. It keeps
 * an item content factory and a SubcomposeState in remembered slots so they survive recomposition.
 * It calls the prefetcher only when content is non-null and caches a SwitchedLambda built from the
 * factory and measure policy. It then passes all of these to the subcompose layout, with a bit
 * mask taken from changed. Each remembered value sits in its own start/end group, so the group
 * order must stay the same on every recomposition.
 */
package unnamed

/**
 * Content run inside the saveable state holder: remembers the item content factory and the
 * subcompose state, starts prefetching when a prefetch state is set, then lays out the items.
 */
class SaveableStateContent(
    @JvmField val content: PrefetchState?,
    @JvmField val modifier: UiModifier,
    @JvmField val measurePolicy: Function2<Any?, Any?, Any?>,
    @JvmField val changed: Int,
    scope: DerivedValueState
) : AbstractLambda(3), Function3<Any?, Any?, Any?, Any?> {
    @JvmField
    val scope: ValueState = scope

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val saveableStateHolder = p1 as SaveableHolder
        val composer = p2 as UiComposer
        (p3 as Number).toInt()
        val traceMarker = ComposeTracing.marker
        val composerImpl = composer as UiComposerImpl

        composerImpl.startGroup(-492369756)
        var factoryValue = composerImpl.rememberedValue()
        val empty = ComposerCompanion.empty
        // The composer hands back its empty marker only when nothing is remembered in this slot
        // yet, so the factory is built on first composition and reused afterwards.
        if (factoryValue === empty) {
            factoryValue = ItemContentFactory(saveableStateHolder, ProviderLambda(scope, 2))
            composerImpl.updateRememberedValue(factoryValue)
        }
        composerImpl.endGroup(false)
        val itemContentFactory = factoryValue as ItemContentFactory

        composerImpl.startGroup(-492369756)
        var stateValue = composerImpl.rememberedValue()
        if (stateValue === empty) {
            stateValue = SubcomposeState(ItemReusePolicy(itemContentFactory))
            composerImpl.updateRememberedValue(stateValue)
        }
        composerImpl.endGroup(false)
        val subcomposeState = stateValue as SubcomposeState

        composerImpl.startGroup(-1523808190)
        // Flags for the prefetcher: changed shifted right by 6, masked with 0xe, then combined
        // with 0x240; for example changed 0x80 gives 2 and then 0x242.
        this.content?.let { content ->
            PrefetchComposables.prefetcher(
                content,
                itemContentFactory,
                subcomposeState,
                composer,
                changed shr 6 and 0xe or 0x240
            )
        }
        composerImpl.endGroup(false)

        composerImpl.startGroup(511388516)
        val policy = this.measurePolicy
        // The non-short-circuit or makes both changed calls run every time, so each records its
        // value even when the first already reports a change.
        val invalid = composerImpl.changed(itemContentFactory) or composerImpl.changed(policy)
        var policyValue = composerImpl.rememberedValue()
        if (invalid || policyValue === empty) {
            policyValue = SwitchedLambda(3, itemContentFactory, policy)
            composerImpl.updateRememberedValue(policyValue)
        }
        composerImpl.endGroup(false)

        // Flags for the layout call: changed masked to 0x70 and then combined with 8; for example
        // changed 0x1F gives 0x10 and then 0x18.
        @Suppress("UNCHECKED_CAST")
        androidx.compose.ui.layout.a.c(
            subcomposeState,
            this.modifier,
            policyValue as Function2<Any?, Any?, Any?>,
            composer,
            changed and 0x70 or 8,
            0
        )
        return Unit
    }
}

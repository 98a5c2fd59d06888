/*
 * Sets up a news list fragment's background work in order: a CREATED-state block on the view
 * lifecycle, then a deduplicated stream of the adapter's list updates combined with a config, and
 * finally the ads flow, each handed to its own collector.
 */
package unnamed

import androidx.lifecycle.Lifecycle

suspend fun AdsLoadingCoroutine(owner:NewsListFragment2) {
    owner.viewLifecycleOwner.repeatOnState(Lifecycle.State.CREATED, CreatedStateBlock(owner, null))

    // Throws ClassCastException unless the adapter is a NewsListAdapter.
    val shared2 = (owner.currentAdapter() as NewsListAdapter).listState.updates

    val config = RetrofitConfig(9)
    var ez: FlowSource = Flow2Helper(
        ConfigParts(config.first as ConfigPart, config.second as ConfigPart, config.third as ConfigPart),
        ConfigTransform(config, null),
        shared2
    )
    // Only wrap when the flow is not already distinct by the same selector and equivalence
    if (ez !is DistinctFlow || ez.keySelector !== ListKeySelector.instance || ez.equivalence !== DefaultEquivalence.instance) {
        ez = DistinctFlow(ez, ListKeySelector.instance)
    }
    CoroutineLauncher.collectWith(Flow3(ez, 10), ListStateCollector(owner, null))

    CoroutineLauncher.collectWith((owner.adsProvider as DefaultAdsProvider).adsFlow, AdsStateCollector(owner, null))
}

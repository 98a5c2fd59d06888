/*
 * Applies one deferred change chosen by kind: 0 records the payload as a remembered object, 1
 * registers it as a scope listener, and anything else writes it to the slot writer; the applier
 * argument is ignored.
 */
package unnamed

internal class SlotActionLambda(
    private val kind: Int,
    private val payload: Any?
) : AbstractLambda(3), (Applier2, SlotWriter, RememberManager) -> Unit {

    fun runAction(applier: Applier2, slots: SlotWriter, rememberManager: RememberManager) {
        when (kind) {
            // The instances list is created lazily and stored back on the manager, so later adds
            // reuse the same list.
            0 -> (
                rememberManager.instances
                    ?: ArrayList<RememberedObject>().also { allInstances ->
                        rememberManager.instances = allInstances
                    }
                ).add(payload as RememberedObject)
            1 -> rememberManager.addScopeListener(payload as ScopeListener)
            else -> slots.writeSlot(payload)
        }
    }

    override operator fun invoke(applier: Applier2, slots: SlotWriter, rememberManager: RememberManager) {
        runAction(applier, slots, rememberManager)
    }
}

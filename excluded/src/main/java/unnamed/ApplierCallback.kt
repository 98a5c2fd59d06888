/*
 * Invoked with an applier, slot writer and remember manager, it removes count nodes starting at
 * index through the applier and leaves the other two arguments unused.
 */
package unnamed

import kotlin.jvm.functions.Function3

class ApplierCallback(val index: Int, val count: Int) :
    Function3<Applier<*>, SlotWriter, RememberManager, Unit> {
    override fun invoke(
        applier: Applier<*>,
        slots: SlotWriter,
        rememberManager: RememberManager
    ) {
        applier.remove(index, count)
    }
}

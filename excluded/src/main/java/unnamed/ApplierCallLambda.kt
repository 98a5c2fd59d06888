/*
 * Holds three ints for one call to applier.move; invoke ignores the slot writer and remember
 * manager.
 */
package unnamed

class ApplierCallLambda(
  val nodeIndex: Int,
  val childIndex: Int,
  val count: Int
) : Function3<Applier<*>, SlotWriter, RememberManager, Unit> {
  override fun invoke(applier: Applier<*>, slotWriter: SlotWriter, rememberManager: RememberManager) {
    applier.move(nodeIndex, childIndex, count)
  }
}

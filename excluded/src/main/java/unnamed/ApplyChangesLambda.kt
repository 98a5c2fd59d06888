/*
 * Runs every stored change against a writer opened on slotTable and closes it even if one throws.
 * Only after they all succeed does it call updateAnchor on the outer slots, inside an insert, with
 * slotTable and the anchor's index there.
 */
package unnamed

class ApplyChangesLambda(
    private val slotTable: Table,
    private val anchor: Anchor,
    private val changes: List<Change>,
) : Change {
    override fun invoke(applier: Applier<*>, slots: SlotWriter, rememberManager: RememberManager) {
        val slotWriter = slotTable.openWriter()
        try {
            changes.fastForEach { change ->
                change(applier, slotWriter, rememberManager)
            }
        } finally {
            // When a change throws, the writer is still closed, but the exception propagates and
            // the anchor update below never runs.
            slotWriter.close()
        }

        // Always finish your insert
        slots.beginInsert()
        slots.updateAnchor(slotTable, slotTable.anchorIndex(anchor))
        slots.endInsert()
    }
}

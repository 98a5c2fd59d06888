/*
 * Works as a y00 step: prepare returns zq1.b unless owner.R() still returns marker, and complete
 * then runs rp4.a.compareAndSet on affected, expecting this op.
 */
package unnamed

class QueueRemoveOp(
    private val node: rp4,
    private val owner: o54,
    private val marker: Any?
) : y00() {
    var next: rp4? = null

    override fun complete(affected: Any, failure: Any?) {
        affected as rp4
        // A null failure picks node and any failure picks next; when the pick is null, nothing is
        // set.
        val updateTo = if (failure == null) node else next
        if (updateTo != null) {
            if (rp4.a.compareAndSet(affected, this, updateTo)) {
                if (failure == null) node.e(next!!)
            }
            return
        }
    }

    override fun prepare(affected: Any) : hba? {
        affected as rp4
        if (owner.R() !== marker) return zq1.b
        return null
    }
}

/*
 * Casts target and payload only when invoked, so wrong types fail then; any kind other than 0
 * passes payload to RuntimeErrors.raise.
 */
package unnamed

/**
 * Zero-argument action; kind 0 passes every value of an identity set to a recorder.
 */
class IdentitySetForEachAction(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val payload: Any?
) : ArityFunction(0), Function0<Unit> {

    override fun invoke() {
        when (kind) {
            0 -> {
                val set = target as IdentityValueSet
                val recorder = payload as ChangeRecorder
                val values = set.values
                val size = set.size
                // Reads the first size entries of values, in index order.
                for (i in 0 until size) {
                    recorder.record(values[i] as Any)
                }
            }
            else -> RuntimeErrors.raise(payload)
        }
    }
}

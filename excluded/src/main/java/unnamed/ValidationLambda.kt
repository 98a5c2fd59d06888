/*
 * A callback on SnapshotRecord that does nothing; FIRST and SECOND differ only in kind.
 */
package unnamed

class ValidationLambda(val kind: Int) : AbstractLambda(1), (SnapshotRecord) -> Unit {
    public override fun invoke(it: SnapshotRecord) {}

    companion object {
        val FIRST = ValidationLambda(0)
        val SECOND = ValidationLambda(1)
    }
}

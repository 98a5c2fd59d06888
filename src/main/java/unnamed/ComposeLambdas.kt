package unnamed

object ComposeLambdas {
    /** Marks a slot that has not received a value yet; equal only to itself. */
    @JvmField
    val UNINITIALIZED = Any()
}

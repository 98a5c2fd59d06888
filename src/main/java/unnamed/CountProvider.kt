package unnamed

/** The host of DispatchingLambda2 kind 5. */
interface CountProvider {
    fun count(): Int
}

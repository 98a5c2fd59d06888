package unnamed

/** A mutable count shared by a flow operator and its collectors; starts at 0. */
class Counter {
    @JvmField
    var count: Int = 0
}

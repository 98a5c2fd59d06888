package unnamed

/** An array-backed list whose first [size] slots of [content] hold its items. */
class GrowableArray<T>(@JvmField var content: Array<T?>) {
    @JvmField
    var size: Int = 0
}

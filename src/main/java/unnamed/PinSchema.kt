/*
 * Holds a Pin composite type listing id, plus its version.
 */
package unnamed

object PinSchema {
    @JvmField
    val pinDescriptor: CompositeType =
        CompositeType("Pin", listOf("id"), emptyList(), emptyList())

    @JvmField
    val version = Version(23, 0)
}

package unnamed

class PrimitiveArrayDescriptor(primitive: SerialDescriptor) : jm4(primitive) {
    /**
     * Appends to the element name, e.g. "kotlin.Int" becomes "kotlin.IntArray".
     */
    override val serialName: String = primitive.serialName + "Array"
}

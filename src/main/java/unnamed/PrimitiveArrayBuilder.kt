package unnamed

/** Growable buffer a primitive array serializer fills while decoding, then builds into the array. */
abstract class PrimitiveArrayBuilder {
    abstract fun size(): Int

    abstract fun ensureCapacity(capacity: Int)

    abstract fun build(): Any

    companion object {
        /** Makes room for one more element after the current ones. */
        @JvmStatic
        fun ensureCapacityDefault(builder: PrimitiveArrayBuilder) {
            builder.ensureCapacity(builder.size() + 1)
        }
    }
}

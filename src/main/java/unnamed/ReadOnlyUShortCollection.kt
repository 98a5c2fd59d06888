package unnamed

/** Unsigned shorts stored in a plain ShortArray, as the UShort array serializer reads and builds them. */
class ReadOnlyUShortCollection(@JvmField val collection: ShortArray)

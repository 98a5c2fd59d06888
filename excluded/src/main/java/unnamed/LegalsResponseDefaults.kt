package unnamed

abstract class LegalsResponseDefaults {
    companion object {
        @JvmField
        val defaultConfig = AppSession(12, 0)

        /**
         * All three adapters are EmptyAdapter for this key.
         */
        @JvmField
        val legalsResponseKey = CompositeType("legalsResponse", EmptyAdapter, EmptyAdapter, EmptyAdapter)
    }
}

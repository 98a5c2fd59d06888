package unnamed

abstract class LegalsResponseDefaults {
    companion object {
        @JvmField
        val defaultConfig = Version(12, 0)

        /**
         * All three lists are empty for this key.
         */
        @JvmField
        val legalsResponseKey = CompositeType("legalsResponse", emptyList(), emptyList(), emptyList())
    }
}

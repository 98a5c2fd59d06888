package unnamed

/** Combines a parameter's current value with an update of the same key. */
fun interface ParamMerger {
    fun merge(current: String?, update: String?): String?

    companion object {
        /** The update replaces the current value. */
        @JvmField
        val DEFAULT = ParamMerger { _, update -> update }
    }
}

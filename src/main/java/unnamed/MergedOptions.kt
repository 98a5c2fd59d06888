package unnamed

class MergedOptions(val baseOptions: OptionSet, val extraOptions: OptionSet,
                    val start: Int, val end: Int,
                    items: ArrayList<Int>, val enabled: Boolean) {
    var index: Int = 0
    var listener: OptionListener? = null
    val items: List<Int> = items

    /**
     * Combines both option sets; the base set is returned as is when the extra set has nothing set.
     */
    fun merge(): OptionSet {
        val options: OptionSet
        // Fields are checked together: if all four extra fields are zero, the base set itself is
        // returned rather than a copy, so callers may share it.
        if ((extraOptions.flags or extraOptions.mask or extraOptions.mode or extraOptions.level) != 0) {
            options = OptionSet()
            // Each field is a bitwise union, e.g. flags 0b01 and 0b10 give 0b11.
            options.flags = baseOptions.flags or extraOptions.flags
            options.mask = baseOptions.mask or extraOptions.mask
            options.mode = baseOptions.mode or extraOptions.mode
            options.level = baseOptions.level or extraOptions.level
        } else options = baseOptions
        return options
    }
}

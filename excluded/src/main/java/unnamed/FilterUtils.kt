package unnamed

import java.util.ArrayList

open class FilterUtils : CollectionsBase {
    constructor() : super(0)

    /**
     * The argument is ignored: both constructors pass 0 to the superclass.
     */
    constructor(value: Int) : super(0)

    companion object {
        /**
         * Returns a new list holding the elements of [iterable] that are instances of [klass].
         */
        @JvmStatic
        fun filterInstances(iterable: Iterable<*>, klass: Class<*>): ArrayList<Any?> {
            // Keeps the source order. Null elements are never added, because isInstance(null) is
            // false.
            val list = ArrayList<Any?>()
            iterable.forEach {
                if (klass.isInstance(it)) {
                    list.add(it)
                }
            }
            return list
        }
    }
}

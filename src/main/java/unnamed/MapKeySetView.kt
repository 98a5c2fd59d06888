/*
 * Set view whose clear, isEmpty and size act directly on the backing map.
 */
package unnamed

abstract class MapKeySetView(val map: ObservableStateMap) : MutableSet<Any?> {
    override fun clear() {
        return this.map.clear()
    }

    override fun isEmpty(): Boolean {
        return this.map.isEmpty()
    }

    override val size: Int
        get() {
            return this.map.size
        }
}

/*
 * Merges two callbacks into one function chosen by kind. Kind 0 reserves an id under a lock and
 * builds a wn5 from it, the state cast to pe8 and both callbacks. Any other kind calls both
 * callbacks and returns Unit.
 */
package unnamed

class SwitchFunction(private val first: (Any?) -> Unit, private val second: (Any?) -> Unit, val kind: Int) : (Any?) -> Any? {
    override operator fun invoke(state: Any?): Any? {
        return when (kind) {
            0 -> {
                // Reserve the next snapshot id under the global lock
                val id = synchronized(re8.b) {
                    // Post-increment: the value before the increment becomes the id.
                    re8.d++
                }
                wn5(
                    id,
                    state as pe8,
                    first,
                    second
                )
            }
            else -> {
                // first always runs before second.
                first(state)
                second(state)
                Unit
            }
        }
    }
}

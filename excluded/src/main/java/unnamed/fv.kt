/*
 * Switches on kind: 0 names itself Arrangement#Bottom and passes listLength, sizes and
 * outPositions to lv.c, while any other value names itself Arrangement#Top and calls lv.b without
 * listLength.
 */
package unnamed

class fv(val kind: Int) : jv {

    override fun a(): Float = when (kind) {
        0 -> 0f
        else -> 0f
    }

    override fun b(location: v02, listLength: Int, sizes: IntArray, outPositions: IntArray) {
        when (kind) {
            0 -> lv.c(listLength, sizes, outPositions, false)
            else -> lv.b(sizes, outPositions, false)
        }
    }

    override fun toString(): String = when (kind) {
        0 -> "Arrangement#Bottom"
        else -> "Arrangement#Top"
    }
}

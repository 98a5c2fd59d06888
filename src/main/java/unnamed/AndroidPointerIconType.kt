/*
 * Pointer icon identified only by an integer type: two instances of this class with equal type are
 * equal.
 */
package unnamed

import androidx.compose.ui.input.pointer.PointerIcon

class AndroidPointerIconType(val type: Int) : PointerIcon {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AndroidPointerIconType

        if (type != other.type) return false

        return true
    }

    /**
     * The hash is the type itself, which matches equals.
     */
    override fun hashCode(): Int = type

    override fun toString(): String = "AndroidPointerIcon(type=$type)"
}

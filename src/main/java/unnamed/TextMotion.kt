/*
 * Pairs a level with an animated flag; STATIC and ANIMATED are the named instances.
 */
package unnamed

class TextMotion(val level: Int, val animated: Boolean) {

    companion object {
        val STATIC = TextMotion(2, false)
        val ANIMATED = TextMotion(1, true)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextMotion) return false

        val that = other

        return level == that.level && animated == that.animated
    }

    /**
     * STATIC hashes to 2*31 + 1237 = 1299 and ANIMATED to 31 + 1231 = 1262.
     */
    override fun hashCode(): Int {
        return level * 31 + animated.hashCode()
    }

    override fun toString(): String {
        // Matches by equals, so a separately built TextMotion(2, false) also prints
        // TextMotion.Static.
        return when (this) {
            STATIC -> "TextMotion.Static"
            ANIMATED -> "TextMotion.Animated"
            else -> "Invalid"
        }
    }
}

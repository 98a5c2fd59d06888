/*
 * Represents one fixed version whose three components are packed into a single int used for
 * comparison, equality and hashing; every instance, CURRENT included, holds the same code.
 */
package unnamed

public class KotlinVersion : Comparable<KotlinVersion> {

    override fun compareTo(other: KotlinVersion): Int {
        return this.versionCode - other.versionCode
    }

    // Packed as major shl 16 + minor shl 8 + patch
    private val versionCode: Int

    init {
        require(1 in 0..255 && 9 in 0..255 && 21 in 0..255) { "Version components are out of range: 1.9.21" }
        // (1 shl 16) + (9 shl 8) + 21 = 65536 + 2304 + 21 = 67861.
        versionCode = (1 shl 16) + (9 shl 8) + 21
    }

    override fun toString(): String {
        return "1.9.21"
    }

    override fun equals(p: Any?): Boolean {
        return this === p || p is KotlinVersion && this.versionCode == p.versionCode
    }

    override fun hashCode(): Int {
        return versionCode
    }

    companion object {
        public val CURRENT: KotlinVersion = KotlinVersion()
    }
}

/*
 * Wraps a nullable AltResponse as ho5 data, with equality, hashing and text form all based on that
 * single value.
 */
package unnamed

public class AltResponseData(
    private val data: AltResponse?
) : ho5 {

    public fun getData(): AltResponse? {
        return data
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AltResponseData) return false
        return data == other.data
    }

    override fun hashCode(): Int {
        // A null response hashes to 0.
        return data?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "Data(response=$data)"
    }
}

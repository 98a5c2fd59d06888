/*
 * Holds a verification script's url, vendor key and parameters, each set once in the constructor.
 * Equality, hashing and toString use all three strings, so two instances built from the same
 * strings are equal.
 */
package unnamed

class VerificationScriptData(url: String, vendorKey: String, parameters: String) {
    val url: String
    val vendorKey: String
    val parameters: String

    init {
        this.url = url
        this.vendorKey = vendorKey
        this.parameters = parameters

    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VerificationScriptData) return false

        if (url != other.url) return false
        if (vendorKey != other.vendorKey) return false
        if (parameters != other.parameters) return false

        return true
    }

    override fun hashCode(): Int {
        // Each step multiplies by 31 before adding, so field order matters: swapping the vendorKey
        // and parameters values usually changes the hash.
        var result = url.hashCode()
        result = 31 * result + vendorKey.hashCode()
        result = 31 * result + parameters.hashCode()
        return result
    }

    override fun toString(): String {
        return "VerificationScriptData(url=$url, vendorKey=$vendorKey, parameters=$parameters)"
    }


}

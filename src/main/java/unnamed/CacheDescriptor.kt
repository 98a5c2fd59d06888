/*
 * Pairs a tag with a version, with equality and hashing using both fields, while toString prints
 * them under the label Cdd.
 */
package unnamed

data class CacheDescriptor(
    val tag: String,
    val version: Long,
) {
    override fun toString(): String = "Cdd(tag=$tag, version=$version)"
}

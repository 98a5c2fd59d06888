/*
 * Holds two shared constants, a b75 value and the ConsentData type.
 */
package unnamed

object ConsentDataTypes {
    @JvmField
    val defaultPaging = b75(10, 0)

    @JvmField
    val consentDataType = a36(
        "ConsentData",
        emptyList(),
        emptyList(),
        emptyList()
    )
}

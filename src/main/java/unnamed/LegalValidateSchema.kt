/*
 * Holds shared schema constants: a composite type named legalValidateResponse with three empty
 * lists, and a version value.
 */
package unnamed

abstract class LegalValidateSchema {
    companion object {
        @JvmField
        val legalValidateResponseKey = CompositeType(
            "legalValidateResponse",
            emptyList(),
            emptyList(),
            emptyList()
        )
        @JvmField
        val defaults = Version(12, 0)
    }
}

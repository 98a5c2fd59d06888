/*
 * Holds an optional cdd; toString prints it as _Legal(cdd=...).
 */
package unnamed

data class LegalData2(val cdd: Cdd?) {
    override fun toString(): String {
        return "_Legal(cdd=" + cdd + ")"
    }
}

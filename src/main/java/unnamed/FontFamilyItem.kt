/*
 * Font family entry whose text form is fontFamilyName rather than name.
 */
package unnamed

class FontFamilyItem(val name: String, val fontFamilyName: String) :
    BaseFontFamily() {
    override fun toString(): String {
        return fontFamilyName
    }
}

/*
 * Base style description that builds a TextAppearance from a size, font family, weight and color
 * style. A line-height-like second unit is derived as 1.5 times the size.
 */
package unnamed

abstract class TextStyleSpec(
    val textSize: TextSizeSpec,
    val fontFamily: TextFontFamily,
    val fontWeight: TextFontWeight,
    val colorStyle: Int,
) {
    fun toTextStyle(): TextAppearance {
        val textUnit = textSize.unit
        // An unspecified size is rejected before any arithmetic.
        if (ViewUtils.isUnspecified(textUnit)) {
            throw IllegalArgumentException("Cannot perform operation for Unspecified type.")
        }
        // The value is scaled by 1.5 and combined with the masked bits of the original unit, so a
        // size of 12 gives 18.
        val textUnit2 =
            ViewUtils.textUnitOf((TextUnitHelper.valueOf(textUnit) * 1.5).toFloat(), textUnit and 0xFF00000000L)
        return TextAppearance(
            textUnit, fontWeight, TextFontStyle(colorStyle),
            fontFamily,
            textUnit2,
            16646097
        )
    }
}

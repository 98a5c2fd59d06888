/*
 * Holds one span's text styling and combines styles. merge overlays another style's set values on
 * this one, while equality is split into layout attributes and draw-only attributes. Unset values
 * are null or Unspecified, and merge treats them as "keep this style's value". hashCode folds the
 * foreground parts and the remaining fields in declaration order.
 */
package unnamed

class SpanStyle(
    val textForegroundStyle: TextForegroundStyle,
    val fontSize: TextUnit,
    val fontWeight: FontWeight?,
    val fontStyle: FontStyle?,
    val fontSynthesis: FontSynthesis?,
    val fontFamily: FontFamily?,
    val fontFeatureSettings: String?,
    val letterSpacing: TextUnit,
    val baselineShift: BaselineShift?,
    val textGeometricTransform: TextGeometricTransform?,
    val localeList: LocaleList?,
    val background: Color,
    val textDecoration: TextDecoration?,
    val shadow: Shadow?,
    val drawStyle: DrawStyle?
) {
    /**
     * Compares eleven fields: the font, spacing, shift, transform, locale and background fields.
     * It leaves out the foreground, decoration, shadow and draw style, and returns true at once
     * when both are the same instance.
     */
    fun hasSameLayoutAttributes(other: SpanStyle): Boolean {
        if (this === other) return true

        if (fontSize != other.fontSize) return false

        if (fontWeight != other.fontWeight) return false

        if (fontStyle != other.fontStyle) return false

        if (fontSynthesis != other.fontSynthesis) return false

        if (fontFamily != other.fontFamily) return false

        if (fontFeatureSettings != other.fontFeatureSettings) return false

        if (letterSpacing != other.letterSpacing) return false

        if (baselineShift != other.baselineShift) return false

        if (textGeometricTransform != other.textGeometricTransform) return false

        if (localeList != other.localeList) return false

        if (background != other.background) return false

        return true
    }

    /**
     * Checks only the four fields left out of hasSameLayoutAttributes. Together the two helpers
     * cover all fifteen properties, and equals relies on that split.
     */
    fun hasSameDrawAttributes(other: SpanStyle): Boolean {
        if (textForegroundStyle != other.textForegroundStyle) return false

        if (textDecoration != other.textDecoration) return false

        if (shadow != other.shadow) return false

        if (drawStyle != other.drawStyle) return false

        return true
    }

    /**
     * Builds a style in which each set value of other wins, while each null or Unspecified value
     * in other keeps this style's value. A null other returns this unchanged.
     */
    fun merge(other: SpanStyle?): SpanStyle {
        if (other == null) return this

        // Each field of other is read once into a local, so the no-change check and the final
        // constructor call see the same values.
        val otherForeground = other.textForegroundStyle
        val otherColor = otherForeground.color
        val otherBrush = otherForeground.brush
        val otherAlpha = otherForeground.alpha

        val otherFontSize = other.fontSize
        val otherFontWeight = other.fontWeight
        val otherFontStyle = other.fontStyle
        val otherFontSynthesis = other.fontSynthesis
        val otherFontFamily = other.fontFamily
        val otherFontFeatureSettings = other.fontFeatureSettings
        val otherLetterSpacing = other.letterSpacing
        val otherBaselineShift = other.baselineShift
        val otherTextGeometricTransform = other.textGeometricTransform
        val otherLocaleList = other.localeList
        val otherBackground = other.background
        val otherTextDecoration = other.textDecoration
        val otherShadow = other.shadow
        val otherDrawStyle = other.drawStyle

        val thisColor = textForegroundStyle.color
        val thisBrush = textForegroundStyle.brush
        val thisAlpha = textForegroundStyle.alpha
        // If the parts are functionally equivalent then return this instance to avoid allocation
        if ((otherFontSize.isUnspecified || otherFontSize == fontSize) &&
            (otherColor.isUnspecified || otherColor == thisColor || otherBrush != null) && // if otherBrush != null, it takes priority - same in block below
            (otherFontStyle == null || otherFontStyle == fontStyle) &&
            (otherFontWeight == null || otherFontWeight == fontWeight) &&
            (otherFontFamily == null || otherFontFamily === fontFamily) &&
            (otherLetterSpacing.isUnspecified || otherLetterSpacing == letterSpacing) &&
            (otherTextDecoration == null || otherTextDecoration == textDecoration) &&
            (otherBrush == thisBrush && (otherBrush == null || otherAlpha == thisAlpha)) &&
            (otherFontSynthesis == null || otherFontSynthesis == fontSynthesis) &&
            (otherFontFeatureSettings == null || otherFontFeatureSettings == fontFeatureSettings) &&
            (otherBaselineShift == null || otherBaselineShift == baselineShift) &&
            (otherTextGeometricTransform == null || otherTextGeometricTransform == textGeometricTransform) &&
            (otherLocaleList == null || otherLocaleList == localeList) &&
            (otherBackground.isUnspecified || otherBackground == background) &&
            (otherShadow == null || otherShadow == shadow) &&
            (otherDrawStyle == null || otherDrawStyle == drawStyle)
        ) {
            // Reached when no field of other would change the result, for example when other sets
            // only fontSize 14sp and this style is already at 14sp. fontFamily is compared by
            // identity here, so an equal but distinct family object still allocates. A brush that
            // differs from this style's brush, or an equal brush with a different alpha, also
            // allocates.
            return this
        }

        // The incoming foreground is chosen in order: other's brush, then other's color, else
        // Unspecified. A SolidColor brush with alpha 0.5 on a color whose own alpha is 0.8 gives a
        // color of alpha 0.4, while a NaN alpha or one of at least 1 keeps the brush color as it
        // is. A ShaderBrush keeps the alpha beside it through foreground(otherAlpha).
        val foreground =
            when {
                otherBrush != null -> {
                    when (otherBrush) {
                        is SolidColor -> {
                            val mergedBrushColor =
                                if (otherAlpha.isNaN() || otherAlpha >= 1f) {
                                    otherBrush.value
                                } else {
                                    otherBrush.value.copy(alpha = otherAlpha * otherBrush.value.alpha)
                                }
                            // A solid brush whose resulting color is Unspecified yields the
                            // unspecified foreground instead of a color foreground.
                            if (mergedBrushColor.isUnspecified) {
                                TextForegroundStyles.Unspecified
                            } else {
                                mergedBrushColor.foreground()
                            }
                        }

                        is ShaderBrush -> otherBrush.foreground(otherAlpha)
                    }
                }

                otherColor.isUnspecified -> TextForegroundStyles.Unspecified
                else -> otherColor.foreground()
            }

        // textForegroundStyle.mergeWith combines the two foregrounds. It receives
        // TextForegroundStyles.Unspecified when other sets neither a color nor a brush.
        val mergedForeground = textForegroundStyle.mergeWith(foreground)

        // Every remaining field takes other's value unless that value is null or Unspecified, the
        // same rule the no-change check above tests.
        return SpanStyle(
            mergedForeground,
            fontSize = if (otherFontSize.isUnspecified) fontSize else otherFontSize,
            fontWeight = otherFontWeight ?: fontWeight,
            fontStyle = otherFontStyle ?: fontStyle,
            fontSynthesis = otherFontSynthesis ?: fontSynthesis,
            fontFamily = otherFontFamily ?: fontFamily,
            fontFeatureSettings = otherFontFeatureSettings ?: fontFeatureSettings,
            letterSpacing = if (otherLetterSpacing.isUnspecified) letterSpacing else otherLetterSpacing,
            baselineShift = otherBaselineShift ?: baselineShift,
            textGeometricTransform = otherTextGeometricTransform ?: textGeometricTransform,
            localeList = otherLocaleList ?: localeList,
            background = if (otherBackground.isUnspecified) background else otherBackground,
            textDecoration = otherTextDecoration ?: textDecoration,
            shadow = otherShadow ?: shadow,
            drawStyle = otherDrawStyle ?: drawStyle
        )
    }

    /**
     * A convenience constructor taking a plain Color, which foreground() wraps into the foreground
     * style. Every other argument defaults to null or Unspecified, so a style built with no
     * arguments sets no field.
     */
    constructor(
        color: Color = Color.Unspecified,
        fontSize: TextUnit = TextUnit.Unspecified,
        fontWeight: FontWeight? = null,
        fontStyle: FontStyle? = null,
        fontSynthesis: FontSynthesis? = null,
        fontFamily: FontFamily? = null,
        fontFeatureSettings: String? = null,
        letterSpacing: TextUnit = TextUnit.Unspecified,
        baselineShift: BaselineShift? = null,
        textGeometricTransform: TextGeometricTransform? = null,
        localeList: LocaleList? = null,
        background: Color = Color.Unspecified,
        textDecoration: TextDecoration? = null,
        shadow: Shadow? = null,
        drawStyle: DrawStyle? = null
    ) : this(
        color.foreground(),
        fontSize,
        fontWeight,
        fontStyle,
        fontSynthesis,
        fontFamily,
        fontFeatureSettings,
        letterSpacing,
        baselineShift,
        textGeometricTransform,
        localeList,
        background,
        textDecoration,
        shadow,
        drawStyle
    )

    /**
     * Two styles are equal only when both comparison helpers agree, which means all fifteen
     * properties match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is SpanStyle) return false

        return hasSameLayoutAttributes(other) &&
            hasSameDrawAttributes(other)
    }

    /**
     * Mixes the foreground in by its color, brush and alpha rather than by the foreground object
     * itself. Each remaining field follows in declaration order, multiplied by 31 before each
     * addition, and a null field adds 0.
     */
    override fun hashCode(): Int {
        val foregroundColor = textForegroundStyle.color
        val foregroundBrush = textForegroundStyle.brush
        var result = foregroundColor.hashCode()
        result = 31 * result + (foregroundBrush?.hashCode() ?: 0)
        result = 31 * result + textForegroundStyle.alpha.hashCode()
        result = 31 * result + fontSize.hashCode()
        result = 31 * result + (fontWeight?.hashCode() ?: 0)
        result = 31 * result + (fontStyle?.hashCode() ?: 0)
        result = 31 * result + (fontSynthesis?.hashCode() ?: 0)
        result = 31 * result + (fontFamily?.hashCode() ?: 0)
        result = 31 * result + (fontFeatureSettings?.hashCode() ?: 0)
        result = 31 * result + letterSpacing.hashCode()
        result = 31 * result + (baselineShift?.hashCode() ?: 0)
        result = 31 * result + (textGeometricTransform?.hashCode() ?: 0)
        result = 31 * result + (localeList?.hashCode() ?: 0)
        result = 31 * result + background.hashCode()
        result = 31 * result + (textDecoration?.hashCode() ?: 0)
        result = 31 * result + (shadow?.hashCode() ?: 0)
        // slot of the platform style, which is always absent
        result = 31 * result
        result = 31 * result + (drawStyle?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints the foreground as separate color, brush and alpha entries, and always prints
     * platformStyle as null.
     */
    override fun toString(): String {
        return "SpanStyle(" +
            "color=${textForegroundStyle.color.toColorString()}, " +
            "brush=${textForegroundStyle.brush}, " +
            "alpha=${textForegroundStyle.alpha}, " +
            "fontSize=${fontSize.toText()}, " +
            "fontWeight=$fontWeight, " +
            "fontStyle=$fontStyle, " +
            "fontSynthesis=$fontSynthesis, " +
            "fontFamily=$fontFamily, " +
            "fontFeatureSettings=$fontFeatureSettings, " +
            "letterSpacing=${letterSpacing.toText()}, " +
            "baselineShift=$baselineShift, " +
            "textGeometricTransform=$textGeometricTransform, " +
            "localeList=$localeList, " +
            "background=${background.toColorString()}, " +
            "textDecoration=$textDecoration, " +
            "shadow=$shadow, " +
            "platformStyle=${null}, " +
            "drawStyle=$drawStyle" +
            ")"
    }
}

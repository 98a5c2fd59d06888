/*
 * An immutable paragraph style. Most properties are nullable, and lineHeight is a packed text-unit
 * Long that may equal TextUnits.UNSPECIFIED; null or UNSPECIFIED means the property is not set.
 * The init block rejects a negative specified line height, and fastMerge overlays another style's
 * set properties on this one. equals and hashCode cover all nine properties, comparing lineHeight
 * through TextUnits. The mask constructor lets callers request defaults by bit instead of by
 * value.
 */
package unnamed

class ParagraphStyle2(
    @JvmField val textAlign: TextAlignment?,
    @JvmField val textDirection: TextDirectionValue?,
    @JvmField val lineHeight: Long,
    @JvmField val textIndent: TextIndentStyle?,
    @JvmField val platformStyle: PlatformParagraphStyle?,
    @JvmField val lineHeightStyle: LineHeightStyleValue?,
    @JvmField val lineBreak: LineBreakValue?,
    @JvmField val hyphens: HyphensValue?,
    @JvmField val textMotion: TextMotionValue?
) {
    /**
     * The raw int used when textAlign is null is 5; hyphensValue below falls back to 1 and
     * lineBreakValue to LineBreakValue.DEFAULT.
     */
    @JvmField
    val textAlignValue: Int =
        if (textAlign !== null) textAlign.value else 5

    @JvmField
    val lineBreakValue: Int = if (lineBreak !== null) lineBreak.value else LineBreakValue.DEFAULT

    @JvmField
    val hyphensValue: Int = if (hyphens !== null) hyphens.value else 1

    // Each set bit of mask replaces the matching argument with its default
    constructor(
        textAlign: TextAlignment?,
        textDirection: TextDirectionValue?,
        lineHeight: Long,
        textIndent: TextIndentStyle?,
        platformStyle: PlatformParagraphStyle?,
        lineHeightStyle: LineHeightStyleValue?,
        lineBreak: LineBreakValue?,
        hyphens: HyphensValue?,
        mask: Int
    ) : this(
        textAlign = if ((mask and 1) != 0) null else textAlign,
        textDirection = if ((mask and 2) != 0) null else textDirection,
        lineHeight = if ((mask and 4) != 0) TextUnits.UNSPECIFIED else lineHeight,
        textIndent = if ((mask and 8) != 0) null else textIndent,
        platformStyle = if ((mask and 0x10) != 0) null else platformStyle,
        lineHeightStyle = if ((mask and 0x20) != 0) null else lineHeightStyle,
        lineBreak = if ((mask and 0x40) != 0) null else lineBreak,
        hyphens = if ((mask and 0x80) != 0) null else hyphens,
        textMotion = null
    )

    init {
        // An unspecified line height skips the check. A specified one must have a raw value of at
        // least 0, so a raw value of -2 fails with IllegalStateException.
        if (!TextUnits.isEqual(lineHeight, TextUnits.UNSPECIFIED)) {
            check(TextUnits.rawValue(lineHeight) >= 0f) {
                "lineHeight can't be negative (${TextUnits.rawValue(lineHeight)})"
            }
        }
    }

    /**
     * Returns this style with every property that [other] specifies taken from [other];
     * returns this style itself when [other] changes nothing.
     */
    fun fastMerge(other: ParagraphStyle2?): ParagraphStyle2 {
        // A null other leaves this style unchanged.
        if (other == null) return this
        // When every property that other sets already equals this style's value, no new object is
        // built and the result is identical (===) to this.
        if ((other.textAlign == null || other.textAlign == textAlign) &&
            (TextUnitChecks.isUnspecified(other.lineHeight) || TextUnits.isEqual(other.lineHeight, lineHeight)) &&
            (other.textIndent == null || other.textIndent == textIndent) &&
            (other.textDirection == null || other.textDirection == textDirection) &&
            (other.platformStyle == null || other.platformStyle == platformStyle) &&
            (other.lineHeightStyle == null || other.lineHeightStyle == lineHeightStyle) &&
            (other.lineBreak == null || other.lineBreak == lineBreak) &&
            (other.hyphens == null || other.hyphens == hyphens) &&
            (other.textMotion == null || other.textMotion == textMotion)
        ) {
            return this
        }
        // Each property takes other's value when other sets it and keeps this style's value
        // otherwise. For example, an other with only lineHeight set yields this style's textAlign
        // with other's lineHeight. platformStyle uses a conditional instead: when this style's
        // platformStyle is null, other's value is taken even if that is null too.
        return ParagraphStyle2(
            other.textAlign ?: textAlign,
            other.textDirection ?: textDirection,
            if (TextUnitChecks.isUnspecified(other.lineHeight)) lineHeight else other.lineHeight,
            other.textIndent ?: textIndent,
            if (platformStyle == null || other.platformStyle != null) other.platformStyle else platformStyle,
            other.lineHeightStyle ?: lineHeightStyle,
            other.lineBreak ?: lineBreak,
            other.hyphens ?: hyphens,
            other.textMotion ?: textMotion
        )
    }

    /**
     * All nine properties are compared, with lineHeight compared through TextUnits.isEqual, which
     * matches hashCode's use of TextUnits.hashOf.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ParagraphStyle2) return false
        if (textAlign != other.textAlign) return false
        if (textDirection != other.textDirection) return false
        if (!TextUnits.isEqual(lineHeight, other.lineHeight)) return false
        if (textIndent != other.textIndent) return false
        if (platformStyle != other.platformStyle) return false
        if (lineHeightStyle != other.lineHeightStyle) return false
        if (lineBreak != other.lineBreak) return false
        if (hyphens != other.hyphens) return false
        if (textMotion != other.textMotion) return false
        return true
    }

    override fun hashCode(): Int {
        // Each step adds the next property's hash and multiplies by 31. Null properties contribute
        // 0, and value-carrying properties contribute their int value. For example, textAlign
        // value 3 and textDirection value 1 give (3*31+1)*31 = 2914 before lineHeight is added.
        var result = (textAlign?.value ?: 0) * 31
        result = (result + (textDirection?.value ?: 0)) * 31
        result = (TextUnits.hashOf(lineHeight) + result) * 31
        result = (result + (textIndent?.hashCode() ?: 0)) * 31
        result = (result + (platformStyle?.hashCode() ?: 0)) * 31
        result = (result + (lineHeightStyle?.hashCode() ?: 0)) * 31
        result = (result + (lineBreak?.value ?: 0)) * 31
        result = (result + (hyphens?.value ?: 0)) * 31
        return result + (textMotion?.hashCode() ?: 0)
    }

    override fun toString(): String {
        // The output names the type ParagraphStyle and formats lineHeight through
        // TextUnits.format.
        return "ParagraphStyle(textAlign=$textAlign, " +
                "textDirection=$textDirection, " +
                "lineHeight=${TextUnits.format(lineHeight)}, textIndent=$textIndent, " +
                "platformStyle=$platformStyle, " +
                "lineHeightStyle=$lineHeightStyle, " +
                "lineBreak=$lineBreak, hyphens=$hyphens, " +
                "textMotion=$textMotion" +
                ")"
    }
}

/*
 * Holds an HTML template plus optional body, script, three colour strings and a viewport width,
 * with hand-written equals, hashCode and toString over all seven properties, the same members a
 * data class would generate for them.
 */
package unnamed

class HtmlContent(
    val template: String,
    val body: String? = null,
    val js: String? = null,
    val darkBackgroundColor: String? = null,
    val darkTextColor: String? = null,
    val accentTextColor: String? = null,
    val widthViewport: Int? = null
) {

    /**
     * Equal only when all seven properties match, with null equal to null; this and hashCode must
     * change together when a property is added.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HtmlContent) return false

        if (template != other.template) return false
        if (body != other.body) return false
        if (js != other.js) return false
        if (darkBackgroundColor != other.darkBackgroundColor) return false
        if (darkTextColor != other.darkTextColor) return false
        if (accentTextColor != other.accentTextColor) return false
        return widthViewport == other.widthViewport
    }

    /**
     * Combines fields in constructor order with multiplier 31 and lets each null contribute 0, so
     * equal instances always produce equal hashes.
     */
    override fun hashCode(): Int {
        var result = template.hashCode()
        result = 31 * result + (body?.hashCode() ?: 0)
        result = 31 * result + (js?.hashCode() ?: 0)
        result = 31 * result + (darkBackgroundColor?.hashCode() ?: 0)
        result = 31 * result + (darkTextColor?.hashCode() ?: 0)
        result = 31 * result + (accentTextColor?.hashCode() ?: 0)
        result = 31 * result + (widthViewport?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "HtmlContent(template=$template, body=$body, js=$js, darkBackgroundColor=$darkBackgroundColor, darkTextColor=$darkTextColor, accentTextColor=$accentTextColor, widthViewport=$widthViewport)"
    }


    companion object {
        /**
         * Shared default whose optional fields are all null; because equals compares values, any
         * instance built with the same arguments equals it.
         */
        val EMPTY = HtmlContent("")
    }
}

/*
 * Holds shared constants: an empty composite type named DraftToHtml and a default Version.
 */
package unnamed

abstract class DraftToHtmlDefaults {
    companion object {
        val DRAFT_TO_HTML_OPTIONS = CompositeType(
            name = "DraftToHtml",
            emptyList(),
            emptyList(),
            emptyList(),
        )

        val DEFAULT_LIMITS = Version(20, 0)
    }
}

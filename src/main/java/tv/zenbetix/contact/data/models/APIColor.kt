/*
 * Wraps the single colour string that APIResult carries as its theme.
 */
package tv.zenbetix.contact.data.models

data class APIColor(
    val color: String
)

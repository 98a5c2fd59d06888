/*
 * Contact form response: app ids, a label shown as title, theme, and subject list.
 */
package tv.zenbetix.contact.data.models

data class APIResult(
    val appId: String,
    val app: String,
    val label: String,
    val theme: APIColor,
    val messages: List<String>
)

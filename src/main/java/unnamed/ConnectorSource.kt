/*
 * Lists connectors; firstConnector gives the first, or null when empty.
 */
package unnamed

interface ConnectorSource {
    val connectors: List<Any?>

    fun firstConnector(): Any? = connectors.firstOrNull()
}

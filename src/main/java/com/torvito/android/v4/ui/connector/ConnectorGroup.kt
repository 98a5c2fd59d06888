/*
 * Wraps the connector buttons and passes one Bundle to each when saving or restoring state.
 */
package com.torvito.android.v4.ui.connector

import android.os.Bundle
import unnamed.ConnectorButton

class ConnectorGroup(val connectors: List<ConnectorButton>) {

    /**
     * First match wins when IDs repeat; null when none matches.
     */
    fun getConnector(id: String): ConnectorButton? = connectors.firstOrNull { it.id == id }

    fun saveState(bundle: Bundle) {
        connectors.forEach { it.saveState(bundle) }
    }

    fun restoreState(bundle: Bundle) {
        connectors.forEach { it.restoreState(bundle) }
    }
}

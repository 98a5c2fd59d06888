package com.telsanex.elisa.data.network.model

/**
 * Wraps a non-null list of receipt strings; the list may be empty.
 */
data class DumpData(val receipts: List<String>)

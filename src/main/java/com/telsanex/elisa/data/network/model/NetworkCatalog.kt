package com.telsanex.elisa.data.network.model

/**
 * Pairs a required source string with an optional list of NetworkTitre entries.
 */
data class NetworkCatalog(val source: String, val titres: List<NetworkTitre>?)

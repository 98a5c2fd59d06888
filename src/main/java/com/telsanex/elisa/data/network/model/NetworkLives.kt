package com.telsanex.elisa.data.network.model

/**
 * Pairs an integer page number with an optional list of NetworkLive entries.
 */
data class NetworkLives(
    val page: Int,
    val lives: List<NetworkLive>?
)

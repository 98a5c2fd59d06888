package com.telsanex.elisa.data.network.model

/**
 * Describes one live: optional payload, title and type, plus a required online flag.
 */
data class NetworkLive(
    val payload: NetworkLivePayload?,
    val title: String?,
    val type: String?,
    val online: Boolean
)

package com.telsanex.elisa.data.network.model

/**
 * Optional description and url, carried as the payload of a NetworkLive.
 */
data class NetworkLivePayload(
    val description: String?,
    val url: String?
)

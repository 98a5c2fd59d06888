/*
 * Holds a tag's data, whose parutions list reuses NetworkParution and may be null, unlike label
 * and cover.
 */
package com.telsanex.elisa.data.network.model

data class NetworkTag(
        val id: Int,
        val label: String,
        val cover: String,
        val parutions: List<NetworkParution>?
)

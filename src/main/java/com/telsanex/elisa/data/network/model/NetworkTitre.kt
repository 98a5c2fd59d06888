/*
 * Gson-mapped network model; the JSON key titreUUID fills uuid, while tags and excluded may be
 * null.
 */
package com.telsanex.elisa.data.network.model

import com.google.gson.annotations.SerializedName

data class NetworkTitre(
    val name: String,
    @SerializedName("titreUUID")
    val uuid: String,
    val cover: String,
    val position: Int,
    val tags: List<NetworkTag>?,
    val excluded: List<String>?
)

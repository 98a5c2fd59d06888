package com.telsanex.elisa.data.network.model

import c.f.b.a.c_2

/**
 * tags and excluded are nullable, so callers must handle null as well as an empty list.
 */
data class NetworkTitre(
    val name: String,
    @c_2("titreUUID")
    val uuid: String,
    val cover: String,
    val position: Int,
    val tags: List<NetworkTag>?,
    val excluded: List<String>?
)

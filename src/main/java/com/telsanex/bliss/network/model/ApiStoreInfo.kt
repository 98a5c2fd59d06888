package com.telsanex.bliss.network.model

import com.squareup.moshi.JsonClass

/**
 * The class representing a store info
 */
@JsonClass(generateAdapter = true)
class ApiStoreInfo(
        val data: APIStoreData
)

package com.telsanex.bliss.network.model

import unnamed.JsonClass

/**
 * The class representing a store info
 */
@JsonClass(generateAdapter = true)
class ApiStoreInfo(
        val data: APIStoreData
)

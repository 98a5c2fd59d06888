package com.telsanex.elisa.data.network.model

/**
 * Everything that describes the current purchase
 */
data class RunningPurchase(
    val sku: String,
    val hashParution: String,
    var token: String?
)

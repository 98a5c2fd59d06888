/*
 * Holds one product record, where only id is non-null and every other field may be missing.
 */
package com.telsanex.elisa.data.network.model

data class NetworkProduct(
    val id: String,
    val duration : String?,
    val provider : String?,
    val comment : String?,
    val price : String?,
    val subAvailableForSale : Boolean?
)

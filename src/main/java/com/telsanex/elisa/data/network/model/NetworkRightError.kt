/*
 * Groups right-error messages into two nullable lists, prismashop and android.
 */
package com.telsanex.elisa.data.network.model

data class NetworkRightError(
    val prismashop: List<NetworkRightErrorMessage>?,
    val android: List<NetworkRightErrorMessage>?
)

/*
 * Groups optional error-message lists; hasMessages is true when at least one of prismashop, pmc or
 * android is non-null and non-empty.
 */
package com.telsanex.bliss.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NetworkRightError(
    val prismashop: List<NetworkRightErrorMessage>?,
    val pmc: List<PMCNetworkRightErrorMessage>?,
    val android: List<AndroidNetworkRightErrorMessage>?
) {
    fun hasMessages(): Boolean {
        val isEmpty = prismashop.isNullOrEmpty() && pmc.isNullOrEmpty() && android.isNullOrEmpty()
        return isEmpty.not()
    }
}

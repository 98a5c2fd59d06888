/*
 * Carries an error's message, product id and code, any of which may be null.
 */
package com.telsanex.bliss.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AndroidNetworkRightErrorMessage (

    val message: String?,
    val productId: String?,
    val code: String?
)

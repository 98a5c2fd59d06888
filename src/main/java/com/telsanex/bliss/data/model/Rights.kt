/*
 * Holds an optional signature and error code, a refresh time defaulting to epoch milliseconds at
 * construction, and isAuthorized false by default.
 */
package com.telsanex.bliss.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Rights(
        val signature: String? = null,
        val lastRefreshTimestamp: Long = System.currentTimeMillis(),
        val refreshErrorCode: String? = null,
        val isAuthorized: Boolean = false)

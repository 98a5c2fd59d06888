/*
 * Holds a list of T items together with one ApiUserTracking value.
 */
package com.telsanex.bliss.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ApiTracking<T>(
        val data: List<T>,
        val user: ApiUserTracking
)

/*
 * Holds two required lists of selections, headlines and popular.
 */
package com.telsanex.bliss.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class APIHome(val headlines: List<APISelection>, val popular: List<APISelection>)

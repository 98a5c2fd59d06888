/*
 * Gson fills foreground and background from the JSON keys foreground_url and background_url; both
 * are nullable.
 */
package com.telsanex.elisa.data.network.model

import com.google.gson.annotations.SerializedName

data class SlideImage(@SerializedName("foreground_url") val foreground: String?,
                      @SerializedName("background_url") val background: String?)

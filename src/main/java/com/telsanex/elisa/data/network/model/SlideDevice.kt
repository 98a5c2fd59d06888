/*
 * Gson fills mobile from small_screen and tablet from large_screen; either may be null.
 */
package com.telsanex.elisa.data.network.model

import com.google.gson.annotations.SerializedName

data class SlideDevice(@SerializedName("small_screen") val mobile: SlideImage?,
                       @SerializedName("large_screen") val tablet : SlideImage?)

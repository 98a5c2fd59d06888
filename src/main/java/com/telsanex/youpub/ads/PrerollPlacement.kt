/*
 * Groups up to three optional preroll configurations and parcels them in a fixed order: IMA, then
 * FreeWheel, then Dailymotion.
 */
package com.telsanex.youpub.ads

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import unnamed.ParcelableCreator

@Keep
open class PrerollPlacement(
    val ima: PrerollImaConfig? = null,
    val freewheel: PrerollFreewheelConfig? = null,
    val dailymotion: PrerollDailymotionConfig? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Each nested config is written inline after a 1, or replaced by a single 0 when absent.
        // For example, with only freewheel set the output is 0, 1, its fields, 0.
        ima?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)

        freewheel?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)

        dailymotion?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)
    }

    companion object CREATOR :
        Parcelable.Creator<PrerollPlacement> by ParcelableCreator(13) as Parcelable.Creator<PrerollPlacement>
}

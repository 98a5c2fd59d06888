/*
 * Carries one optional ads parameter string for a Dailymotion preroll and writes it to a Parcel,
 * while ParcelableCreator does the reading.
 */
package com.telsanex.youpub.ads

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import unnamed.ParcelableCreator

@Keep
data class PrerollDailymotionConfig(
    val adsParams: String?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // writeString accepts null, so no presence flag is written.
        out.writeString(adsParams)
    }

    companion object CREATOR :
        Parcelable.Creator<PrerollDailymotionConfig> by ParcelableCreator(10) as Parcelable.Creator<PrerollDailymotionConfig>
}

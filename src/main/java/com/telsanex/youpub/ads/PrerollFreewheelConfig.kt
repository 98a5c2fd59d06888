/*
 * Holds FreeWheel preroll settings and writes them either to a Parcel or to a Bundle. The defaults
 * are zone 0, autoplay on, and no sentence or debug flag. ParcelableCreator, used by the
 * companion, does the reading.
 */
package com.telsanex.youpub.ads

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import unnamed.ParcelableCreator

@Keep
class PrerollFreewheelConfig(
    val zoneId: Int = 0,
    val autoPlay: Boolean = true,
    val remainingTimeSentence: String? = null,
    val debugAds: Boolean? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(zoneId)
        out.writeInt(if (autoPlay) 1 else 0)
        out.writeString(remainingTimeSentence)
        // The optional flag is written as a presence int and then its value only when present.
        // Null writes 0, true writes 1 then 1, and false writes 1 then 0.
        out.writeInt(if (debugAds == null) 0 else 1)
        debugAds?.let { out.writeInt(if (it) 1 else 0) }
    }

    fun toBundle(): Bundle = Bundle().apply {
        putInt("environment/zoneId", zoneId)
        putBoolean("autoPlay", autoPlay)
        // Absent optional values are left out of the Bundle and not stored as null.
        remainingTimeSentence?.let { putString("remainingAdTime", it) }
        debugAds?.let { putBoolean("debug", it) }
    }

    companion object CREATOR :
        Parcelable.Creator<PrerollFreewheelConfig> by ParcelableCreator(11) as Parcelable.Creator<PrerollFreewheelConfig>
}

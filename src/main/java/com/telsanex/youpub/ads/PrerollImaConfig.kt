/*
 * Holds IMA preroll settings, a url, a timeout and a debug flag, and writes them to a Parcel or to
 * a Bundle.
 */
package com.telsanex.youpub.ads

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import unnamed.ParcelableCreator

@Keep
data class PrerollImaConfig(
    val url: String? = null,
    val timeoutInMs: Float? = null,
    val debugAds: Boolean? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(url)
        // Each nullable value is preceded by a 0/1 presence flag. For example, a timeout of 2500f
        // writes 1 then 2500.0, while null writes only 0.
        out.writeInt(if (timeoutInMs == null) 0 else 1)
        timeoutInMs?.let { out.writeFloat(it) }
        out.writeInt(if (debugAds == null) 0 else 1)
        debugAds?.let { out.writeInt(if (it) 1 else 0) }
    }

    fun toBundle(): Bundle = Bundle().apply {
        // Unlike the optional keys, ima_url is put even when url is null, so a Bundle built here
        // always contains it.
        putString("ima_url", url)
        timeoutInMs?.let { putFloat("timeout_ms", it) }
        debugAds?.let { putBoolean("debug", it) }
    }

    companion object CREATOR :
        Parcelable.Creator<PrerollImaConfig> by ParcelableCreator(12) as Parcelable.Creator<PrerollImaConfig>
}

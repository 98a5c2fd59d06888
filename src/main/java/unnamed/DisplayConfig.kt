/*
 * Carries the connection selector's three optional resource ids through a Parcel. writeToParcel
 * and CREATOR.createFromParcel must handle the fields in the same order (logo, title, subtitle),
 * or the values come back swapped.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

/** Branding of the connection selector: logo (0 hides it), title and subtitle as resource ids; null keeps the layout's own. */
data class DisplayConfig(
    val logoRes: Int?,
    val title: Int?,
    val subtitle: Int?,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeValue records a null marker for a missing id, so readValue returns null rather than
        // 0. This keeps "keep the layout's own" apart from a logo of 0, which hides it.
        dest.writeValue(logoRes)
        dest.writeValue(title)
        dest.writeValue(subtitle)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DisplayConfig> {
            override fun createFromParcel(source: Parcel): DisplayConfig {
                val loader = Int::class.java.classLoader
                return DisplayConfig(
                    source.readValue(loader) as Int?,
                    source.readValue(loader) as Int?,
                    source.readValue(loader) as Int?,
                )
            }

            override fun newArray(size: Int): Array<DisplayConfig?> = arrayOfNulls(size)
        }
    }
}

/*
 * Reads a Parcelable of the reified type from a Bundle through BundleCompat.
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.BundleCompat

inline fun <reified T : Parcelable> Bundle.getParcelableCompat(key: String): T? =
    BundleCompat.getParcelable(this, key, T::class.java)

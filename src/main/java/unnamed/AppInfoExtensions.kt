package unnamed

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import java.text.Normalizer

/** This app's package info, or null when the package manager does not know it. */
val Context.packageInfo: PackageInfo?
    get() = try {
        packageManager.getPackageInfo(packageName, 0)
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }

/** The text with accents taken off and every other non-ASCII character dropped. */
fun String.asciiOnly(): String =
    Normalizer.normalize(this, Normalizer.Form.NFD).replace(Regex("[^\\p{ASCII}]"), "")

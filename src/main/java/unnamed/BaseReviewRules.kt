package unnamed

import android.content.SharedPreferences
import android.util.Log

/**
 * When the in-app review may be asked for: at most [maxDisplays] times, with at least [interval]
 * milliseconds between two requests. The counts are kept in [preferences].
 */
abstract class BaseReviewRules(
    val preferences: SharedPreferences,
    val interval: Long,
    val maxDisplays: Long,
) {
    var displayCount: Long = 0L

    fun log(format: String, vararg args: Any?) {
        Log.d("InAppReview", String.format(format, *args))
    }
}

/*
 * Single-argument function whose body is chosen by value. Because the when has only an else
 * branch, every value runs the same body. It logs the review-flow result, bumps the stored display
 * count, records the current time as the last request, and returns Unit.
 */
package unnamed

import com.telsanex.common.core.playservices.in_app_review.InAppReviewHelper
import kotlin.jvm.internal.Lambda

// One function object for many callbacks; value selects which body runs.
class DispatchingFunction(private val value: Int, private val data: Any?) : Lambda<Any?>(1),
    Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (value) {
            else -> {
                // The argument is cast to Void?, so only null fits.
                val result = p1 as Void?
                val inAppReviewHelper: InAppReviewHelper = data as InAppReviewHelper
                inAppReviewHelper.log("launchReviewFlow successful: %s", result)
                val rules = inAppReviewHelper.rules as InAppReviewRules
                val editor = rules.preferences.edit()
                // Writes the count read from rules plus one, for example 2 becomes 3.
                editor.putLong("pref_in_app_review_display_count", rules.displayCount + 1L)
                editor.putLong("pref_in_app_review_last_request", System.currentTimeMillis())
                // apply queues the write in the background instead of blocking the caller.
                editor.apply()
                return Unit
            }
        }
    }

}

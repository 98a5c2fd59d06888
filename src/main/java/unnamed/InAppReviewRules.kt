package unnamed

import android.content.Context

/**
 * The app's in-app review rules: the counts live in the app's own preferences file, and a review is
 * asked for at most [MAX_DISPLAYS] times, [INTERVAL_MS] apart.
 */
class InAppReviewRules(context: Context) : BaseReviewRules(
    context.getSharedPreferences("in_app_review", Context.MODE_PRIVATE),
    INTERVAL_MS,
    MAX_DISPLAYS,
) {
    companion object {
        const val INTERVAL_MS = 30L * 24 * 60 * 60 * 1000
        const val MAX_DISPLAYS = 3L
    }
}

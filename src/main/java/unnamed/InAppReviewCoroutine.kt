/*
 * Waits until the activity's lifecycle is at least CREATED, then creates a review manager, awaits
 * its review info and stores both on the helper before calling requestReview.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.whenStateAtLeast
import com.google.android.play.core.review.ReviewManagerFactory
import kotlinx.coroutines.tasks.await
import com.telsanex.common.core.playservices.in_app_review.InAppReviewHelper

class InAppReviewCoroutine(var helper: InAppReviewHelper)  {
    public suspend fun run() {
        val lifecycle = helper.activity.lifecycle;
        lifecycle.whenStateAtLeast(Lifecycle.State.CREATED) {
            // Loads the manager and the review info, then asks for the review with them.
            val manager = ReviewManagerFactory.create(helper.activity)
            helper.reviewManager = manager
            // await suspends until the task completes and throws if it fails, so in that case
            // requestReview is never reached.
            helper.reviewInfo = manager.requestReviewFlow().await()
            helper.requestReview()
        }
    }
}

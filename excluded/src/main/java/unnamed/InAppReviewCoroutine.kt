package unnamed

import androidx.lifecycle.Lifecycle.State as LifecycleState
import com.telsanex.common.core.playservices.in_app_review.InAppReviewHelper

class InAppReviewCoroutine(var helper: InAppReviewHelper)  {
    public suspend fun run() {
        val lifecycle = helper.activity.lifecycle;
        // The review request runs only while the activity lifecycle is at least CREATED.
        AdStrings.runWhileAtLeast(lifecycle, LifecycleState.CREATED, requestReviewAction(helper, null));
    }
}

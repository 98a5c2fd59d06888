/*
 * Uses InAppReviewHelper.activityRef to tell whether the helper began its review flow. The display
 * count and last request time are seeded in the in_app_review preferences before the helper is
 * built.
 */
package com.telsanex.common.core.playservices.in_app_review

import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.InAppReviewRules

@RunWith(RobolectricTestRunner::class)
class InAppReviewHelperTest {

    /** A helper that started the review flow observes its activity and lets it go when it is destroyed. */
    private fun helperAfterDestroy(displays: Long, lastRequest: Long?): InAppReviewHelper {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val activity = controller.get()
        val prefs = activity.getSharedPreferences("in_app_review", 0).edit()
            .putLong("pref_in_app_review_display_count", displays)
        lastRequest?.let { prefs.putLong("pref_in_app_review_last_request", it) }
        prefs.commit()
        val helper = InAppReviewHelper(activity, InAppReviewRules(activity))
        // A null activityRef afterwards means the helper asked for a review, while a kept
        // reference means the rules held it back.
        controller.pause().stop().destroy()
        return helper
    }

    @Test
    fun theReviewIsAskedOnlyWithinTheDisplayCountAndAfterTheInterval() {
        // At exactly MAX_DISPLAYS with no last request, the review is still asked for. One display
        // more, or a request made just now, keeps it from being asked.
        assertNull(helperAfterDestroy(InAppReviewRules.MAX_DISPLAYS, null).activityRef.get())
        assertNotNull(helperAfterDestroy(InAppReviewRules.MAX_DISPLAYS + 1, null).activityRef.get())
        assertNotNull(helperAfterDestroy(0, System.currentTimeMillis()).activityRef.get())
    }
}

/*
 * Decides once, at construction, whether an in-app review may be requested, based on the display
 * count and last request time stored in the rules' preferences. When allowed, it observes the
 * activity's lifecycle and launches InAppReviewCoroutine with itself in the lifecycle's coroutine
 * scope, which is cancelled when the lifecycle is destroyed. requestReview does nothing unless the
 * activity, reviewManager and reviewInfo are all present, and onDestroy clears all three.
 */
package com.telsanex.common.core.playservices.in_app_review

import androidx.fragment.app.FragmentActivity
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.play.core.review.ReviewInfo
import java.lang.ref.WeakReference
import unnamed.BaseReviewRules
import kotlinx.coroutines.launch
import unnamed.DispatchingFunction
import androidx.lifecycle.coroutineScope
import unnamed.InAppReviewCoroutine
import androidx.lifecycle.LifecycleOwner
import com.google.android.play.core.review.ReviewManager
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.gms.tasks.Task
import androidx.lifecycle.DefaultLifecycleObserver

/**
 * Usage :
 *
 * val rules = InAppReviewRules([constructor params])
 * val helper = InAppReviewHelper(hostActivity, rules)
 */
class InAppReviewHelper(val activity: FragmentActivity, rules: BaseReviewRules) : DefaultLifecycleObserver {

    val rules: BaseReviewRules = rules
    val debug = false
    /**
     * requestReview goes through this weak reference, so it returns early once the activity is
     * gone or onDestroy has cleared it.
     */
    val activityRef: WeakReference<FragmentActivity> = WeakReference(activity)
    var reviewManager: ReviewManager? = null
    var reviewInfo: ReviewInfo? = null

    init {
        // Evaluates the display rules stored in the preferences
        val currentTimeMillis = System.currentTimeMillis()
        val interval = rules.interval
        val preferences = rules.preferences
        // When no request is stored, the default makes the interval check pass: with interval
        // 86400000 and now T, lastRequest is T-86400000, and T-86400000+86400000 <= T holds.
        val lastRequest = preferences.getLong("pref_in_app_review_last_request", currentTimeMillis - interval)
        val displayCount = preferences.getLong("pref_in_app_review_display_count", 0L)
        rules.displayCount = displayCount
        val maxDisplays = rules.maxDisplays
        rules.log("shouldInit: %s displays VS %s times max", displayCount, maxDisplays)
        rules.log(
            "shouldInit: now = %s, lastRequest = %s -> %sms of diff VS %sms interval",
            currentTimeMillis, lastRequest, currentTimeMillis - lastRequest, interval
        )
        // Both checks must pass; with maxDisplays 3, a stored count of 3 passes and 4 fails.
        val shouldInitialize = rules.displayCount <= maxDisplays && lastRequest + interval <= currentTimeMillis
        rules.log("shouldInit: %s", shouldInitialize)

        if (shouldInitialize) {
            log("Init in-app review")
            // The observer is added only here, so onDestroy cleanup happens only when the rules
            // allowed initialization.
            activity.lifecycle.addObserver(this)
            val scope = activity.lifecycle.coroutineScope
            scope.launch { InAppReviewCoroutine(this@InAppReviewHelper).run() }
        } else {
            log("Abort initialization. Current rules are preventing it")
        }
    }

    fun requestReview() {
        val activity = activityRef.get() ?: return
        val reviewInfo = reviewInfo ?: return
        val reviewManager = reviewManager ?: return
        // The result is typed nullable, so the listeners are attached only when a task comes back.
        val task: Task<Void>? = reviewManager.launchReviewFlow(activity, reviewInfo)

        task?.let {
            it.addOnCompleteListener { result -> log("launchReviewFlow complete: %s", result.isSuccessful) }
            // Only success runs DispatchingFunction with this helper, on the main thread; the
            // completion and failure listeners just log.
            it.addOnSuccessListener(TaskExecutors.MAIN_THREAD, OnSuccessListener { DispatchingFunction(4, this).invoke(it) })
            it.addOnFailureListener { e -> log("launchReviewFlow failed: %s", e) }
        }
    }

    override fun onResume(owner: LifecycleOwner) {

    }

    override fun onCreate(owner: LifecycleOwner) {

    }

    override fun onDestroy(owner: LifecycleOwner) {
        activityRef.clear()
        reviewManager = null
        reviewInfo = null
    }

    override fun onPause(owner: LifecycleOwner) {

    }

    override fun onStart(owner: LifecycleOwner) {

    }

    override fun onStop(owner: LifecycleOwner) {

    }

    fun log(text: String, vararg args: Any?) {
        if (debug)
            text.format(*args)
    }
}

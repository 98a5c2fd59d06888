package com.telsanex.bliss.ui.magazine

import android.app.Activity
import com.telsanex.bliss.helpers.IssueHelper
import unnamed.IssueSession
import unnamed.IssueStateHandler
import unnamed.IssueWithRight
import unnamed.LifecycleHost
import unnamed.Magazine
import unnamed.MagazineRepository
import unnamed.StateListener
import unnamed.Trackable
import unnamed.TrackingHelper
import unnamed.ValueObserver

class IssueStateManager(
        context: Activity,
        private val trackingHelper: TrackingHelper,
        private val issueHelper: IssueHelper,
        private val saveIssueHandler: IssueStateHandler,
        issueStateNotifier: IssueStateHandler,
        magazineRepository: MagazineRepository
) : Trackable,
        ValueObserver<IssueWithRight>,
        StateListener by issueStateNotifier {
    var lifecycleOwner: LifecycleHost? = null
    var issueSession: IssueSession? = null
    var issue: Magazine? = null
    var pendingSave = false

    // Saves the current issue with its bookmark flag toggled.
    suspend fun saveIssueState() {
        // A null issue makes this a no-op; nothing is saved until onChanged has supplied a
        // magazine.
        issue?.let {
            // Saves a copy with the flag flipped and leaves the held issue unchanged, so two calls
            // in a row save the same toggled value rather than toggling back.
            saveIssueHandler.save(it.copy(bookmarked = !it.bookmarked))
        }
    }

    override fun onChanged(t: IssueWithRight) {
        // Replaces the held issue on every emission, so a later save uses the latest magazine.
        issue = t.magazine
    }

    override fun onCreate(owner: LifecycleHost) {

    }

    override fun onStart(owner: LifecycleHost) {

    }

    override fun onResume(owner: LifecycleHost) {

    }

    override fun onPause(owner: LifecycleHost) {

    }

    override fun onStop(owner: LifecycleHost) {

    }

    /**
     * Clears the host reference before finishing, so nothing keeps the destroyed owner alive after
     * the notifier runs.
     */
    override fun onDestroy(owner: LifecycleHost) {
        lifecycleOwner = null
        // Runs the delegated finish callback on destroy whether or not a save is pending.
        onSaveFinished()
    }

}

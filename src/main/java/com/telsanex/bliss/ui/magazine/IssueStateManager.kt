/*
 * Keeps track of the magazine issue a screen shows and saves that issue with its bookmark flag
 * flipped. The issue field can be filled from two sources: the view model observer that attach
 * registers, and onChanged when this object is used directly as an IssueWithRight observer.
 * saveIssueState reads whatever that field holds at the time of the call, so it saves nothing
 * until one of those sources has delivered an issue. On destroy the owner reference is dropped and
 * onSaveFinished, which comes from the delegated StateListener, is called.
 */
package com.telsanex.bliss.ui.magazine

import android.app.Activity
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.telsanex.bliss.helpers.IssueHelper
import unnamed.IssueSession
import unnamed.IssueStateEvent
import unnamed.MagazineViewModel
import unnamed.IssueStateHandler
import unnamed.IssueWithRight
import androidx.lifecycle.LifecycleOwner
import unnamed.Magazine
import unnamed.MagazineRepository2
import unnamed.StateListener
import androidx.lifecycle.DefaultLifecycleObserver
import unnamed.AppScope
import androidx.lifecycle.Observer

class IssueStateManager(
        context: Activity,
        private val trackingHelper: AppScope,
        private val issueHelper: IssueHelper,
        private val saveIssueHandler: IssueStateHandler,
        issueStateNotifier: IssueStateHandler,
        magazineRepository: MagazineRepository2
) : DefaultLifecycleObserver,
        Observer<IssueWithRight>,
        StateListener by issueStateNotifier {
    var lifecycleOwner: LifecycleOwner? = null
    var issueSession: IssueSession? = null
    var issue: Magazine? = null
    var pendingSave = false

    /** The changes of the followed issue's state, such as a purchase started (IssueStateEvent 8). */
    val stateEvents = MutableLiveData<IssueStateEvent>()

    /**
     * Follows the issue that [viewModel] shows while [owner] lives; [root] is the screen's view
     * that the issue is shown in.
     */
    fun attach(viewModel: MagazineViewModel, owner: LifecycleOwner, root: View) {
        lifecycleOwner = owner
        owner.lifecycle.addObserver(this)
        // The observer is tied to owner, so it stops receiving values once owner is destroyed.
        // Each value it receives replaces issue.
        viewModel.issue.observe(owner) { issue = it }
    }

    // Saves the current issue with its bookmark flag toggled.
    suspend fun saveIssueState() {
        issue?.let {
            // The copy keeps every other field as it is. The stored issue is never reassigned
            // here, so two calls in a row save the same toggled copy twice rather than flipping
            // the flag back.
            saveIssueHandler.save(it.copy(bookmarked = !it.bookmarked))
        }
    }

    override fun onChanged(t: IssueWithRight) {
        // This is a second way to update issue, used when this object is registered as an
        // IssueWithRight observer, and it keeps only the magazine part of the value.
        issue = t.magazine
    }

    override fun onCreate(owner: LifecycleOwner) {

    }

    override fun onStart(owner: LifecycleOwner) {

    }

    override fun onResume(owner: LifecycleOwner) {

    }

    override fun onPause(owner: LifecycleOwner) {

    }

    override fun onStop(owner: LifecycleOwner) {

    }

    override fun onDestroy(owner: LifecycleOwner) {
        lifecycleOwner = null
        // onSaveFinished is not implemented in this class. Calls to it go to issueStateNotifier
        // through the StateListener delegation in the class header.
        onSaveFinished()
    }

}

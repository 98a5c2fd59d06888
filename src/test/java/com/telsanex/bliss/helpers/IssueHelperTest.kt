package com.telsanex.bliss.helpers

import com.telsanex.avengers.StartHost
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.ConscryptMode
import servers.ServersRunner
import unnamed.AppComponent
import unnamed.Issue

/** The issue helper that the reader's page loads ask for their tickets; the servers of stubs/servers run. */
@RunWith(ServersRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class IssueHelperTest {

    private val issue = object : Issue {
        override val id = "i2"
        override val title: String? = "Le Journal"
        override val isChecked = false
    }

    @Test
    fun aTicketRequestCancelledOnItsWayLetsTheNextOneRun() {
        StartHost().startProviders()
        val app = RuntimeEnvironment.getApplication()
        val helper = EntryPointAccessors.fromApplication(app, AppComponent::class.java).thumbnailProvider.get() as IssueHelper

        // The user leaves the reader while its ticket is on its way: the request is cancelled.
        runBlocking {
            launch(start = CoroutineStart.UNDISPATCHED) { helper.fetchApiToken(issue) }.cancelAndJoin()
        }
        // The reader opened again asks for a ticket, and its request ends.
        val again = CoroutineScope(Dispatchers.IO).async { helper.fetchApiToken(issue) }
        for (step in 1..600) {
            if (again.isCompleted) break
            Thread.sleep(50)
        }
        assertTrue(again.isCompleted)
    }
}

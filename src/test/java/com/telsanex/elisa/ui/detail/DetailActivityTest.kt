/*
 * Opens DetailActivity on an issue stored in the elisa_receipts preferences with toc true but an
 * empty pages list. It checks that the activity titles itself from title and number and shows its
 * table-of-contents progress. After a delay it must start RequestTaskService to fetch that issue.
 */
package com.telsanex.elisa.ui.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import com.telsanex.elisa.R
import com.telsanex.elisa.data.network.service.RequestTaskService
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DetailActivityTest {

    @Test
    fun anIssueWithATableOfContentsButNoPagesShowsProgressAndFetchesItsPages() {
        val app = RuntimeEnvironment.getApplication()
        // The issue JSON is stored under issue_ plus its id, the same id the intent's id extra
        // then names.
        app.getSharedPreferences("elisa_receipts", Context.MODE_PRIVATE).edit().putString("issue_42",
            """{"id":"42","title":"Télé","number":"12","date":0,"ratio":1.3,"isFree":false,""" +
                """"attributes":{},"pages":[],"toc":true}""").commit()

        val intent = Intent(app, DetailActivity::class.java).putExtra("id", "42")
        val detail = Robolectric.buildActivity(DetailActivity::class.java, intent).setup(Bundle()).get()

        assertEquals("Télé n°12", detail.title.toString())
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.progress_toc).visibility)
        assertEquals(View.GONE, detail.findViewById<View>(R.id.toc_container).visibility)
        // The main looper runs five seconds of delayed work before the started service is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        val fetch = shadowOf(app).nextStartedService
        assertEquals(RequestTaskService::class.java.name, fetch.component!!.className)
        // The fetch names its task in the tag extra and passes the issue id as ARG_DATA inside an
        // extras bundle.
        assertEquals("TASK_FETCH_ISSUE", fetch.getStringExtra("tag"))
        assertEquals("42", fetch.getBundleExtra("extras")!!.getString("ARG_DATA"))
    }
}

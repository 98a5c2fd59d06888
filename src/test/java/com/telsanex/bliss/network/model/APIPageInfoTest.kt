/*
 * Checks that APIParutionElisaTOC gives a null toc both when the key is missing, as in an empty
 * object, and when it holds an explicit null.
 */
package com.telsanex.bliss.network.model

import com.squareup.moshi.Moshi
import com.telsanex.bliss.network.parsing.LocalDateParser
import java.time.LocalDate
import org.junit.Assert.assertNull
import org.junit.Test

class APIPageInfoTest {

    private val tocAdapter = Moshi.Builder()
        .add(LocalDate::class.java, LocalDateParser())
        .build()
        .adapter(APIParutionElisaTOC::class.java)

    @Test
    fun anIssueWithoutTableOfContentsGivesNoSummary() {
        assertNull(tocAdapter.fromJson("{}")!!.toc)
        assertNull(tocAdapter.fromJson("""{"toc":null}""")!!.toc)
    }
}

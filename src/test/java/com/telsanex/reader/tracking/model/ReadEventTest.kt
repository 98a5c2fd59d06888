/*
 * Checks that the Moshi adapter for ReadEvent refuses stored JSON with no issue field and throws
 * JsonDataException, even though articleId, origin and durationInMs are all present.
 */
package com.telsanex.reader.tracking.model

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Test

class ReadEventTest {

    private val adapter = Moshi.Builder().build().adapter(ReadEvent::class.java)

    @Test(expected = JsonDataException::class)
    fun aStoredEventWithoutIssueIsRefused() {
        adapter.fromJson("""{"articleId":"a-9","origin":"toc","durationInMs":5}""")
    }
}

package com.telsanex.reader.tracking.model

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Test

class ReadEventTest {

    private val adapter = Moshi.Builder().build().adapter(ReadEvent::class.java)

    @Test
    fun aReadEventIsStoredAsJsonAndReadBackWithItsTicket() {
        val withTicket = ReadEvent("h42", "a-9", Ticket("tk", "u-1"), "toc", 95_000L)
        val withoutTicket = ReadEvent("h42", null, null, "kiosk", 1_000L)

        assertEquals(withTicket, adapter.fromJson(adapter.toJson(withTicket)))
        assertEquals(withoutTicket, adapter.fromJson(adapter.toJson(withoutTicket)))
        assertEquals("""{"issueId":"h42","origin":"kiosk","durationInMs":1000}""", adapter.toJson(withoutTicket))
    }

    @Test(expected = JsonDataException::class)
    fun aStoredEventWithoutIssueIsRefused() {
        adapter.fromJson("""{"articleId":"a-9","origin":"toc","durationInMs":5}""")
    }
}

/*
 * Checks that an APIPageContent answer yields its url, and that the adapter throws
 * JsonDataException when url is missing or null.
 */
package com.telsanex.bliss.network.model

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test

class APIPageContentTest {

    private val adapter = Moshi.Builder().build().adapter(APIPageContent::class.java)

    @Test
    fun aPageAnswerGivesTheAddressOfItsContent() {
        assertEquals("https://cdn.example.org/h42/p3.pdf",
            adapter.fromJson("""{"page":3,"url":"https://cdn.example.org/h42/p3.pdf"}""")!!.url)
    }

    @Test
    fun aPageAnswerWithoutAddressIsRefused() {
        // fail throws AssertionError, which the catch for JsonDataException does not catch, so a
        // case that decodes fails the test and its message names that case.
        listOf("""{"page":3}""", """{"url":null}""").forEach {
            try {
                adapter.fromJson(it)
                fail("accepted $it")
            } catch (expected: JsonDataException) {
            }
        }
    }
}

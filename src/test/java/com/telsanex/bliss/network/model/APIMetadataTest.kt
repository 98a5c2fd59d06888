/*
 * Checks that APIMetadata takes isFree from the boolean gratuit key and gratuit from the string
 * isFree key, so each property reads the other's JSON name.
 */
package com.telsanex.bliss.network.model

import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class APIMetadataTest {

    private val adapter = Moshi.Builder().build().adapter(APIMetadata::class.java)

    @Test
    fun theFreeFlagComesFromTheGratuitKey() {
        val free = adapter.fromJson("""{"urlACPM":"https://acpm.example.org/x","isFree":"1","gratuit":true}""")!!

        assertTrue(free.isFree)
        // The string from the isFree key is kept as it is, here "1".
        assertEquals("1", free.gratuit)
        assertEquals("https://acpm.example.org/x", free.urlACPM)
        assertEquals(free, adapter.fromJson(adapter.toJson(free)))
    }

    @Test
    fun withoutTheGratuitKeyAnIssueIsNotFree() {
        val metadata = adapter.fromJson("""{"urlACPM":null,"isFree":"1"}""")!!

        // Without a gratuit key, isFree is false even though the isFree key holds "1".
        assertFalse(metadata.isFree)
        assertNull(metadata.urlACPM)
    }
}

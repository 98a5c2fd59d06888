/*
 * Decodes catalog issues that differ only in their trailing flags, to check how isFree and hasToc
 * treat a missing key compared with an explicit null.
 */
package com.telsanex.bliss.network.model

import com.squareup.moshi.Moshi
import com.telsanex.bliss.network.parsing.LocalDateParser
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class APIParutionCatalogElisaTest {

    private val adapter = Moshi.Builder()
        .add(LocalDate::class.java, LocalDateParser())
        .build()
        .adapter(APIParutionCatalogElisa::class.java)

    /**
     * flags is appended right after the metadata object, so a non-empty value starts with a comma;
     * the empty string leaves both keys out.
     */
    private fun issue(flags: String) = adapter.fromJson("""{"hash":"h42","cover":null,"title":"TV Mag","titleId":"t-1",
        "tagId":null,"numParution":42,"productId":"tv_42","periodicity":"weekly","dateParution":"2024-03-09",
        "lastUpload":"2024-03-08","nbPages":84,"ratio":0.75,"availableForSale":true,
        "metadata":{"urlACPM":"https://acpm.example.org/x","isFree":"0","gratuit":false}$flags}""")!!

    @Test
    fun absentFlagsAreFalseButExplicitNullsStayNull() {
        val absent = issue("")
        assertEquals(false, absent.isFree)
        assertEquals(false, absent.hasToc)

        val onlyToc = issue(""","hasToc":true""")
        assertEquals(false, onlyToc.isFree)
        assertEquals(true, onlyToc.hasToc)

        // Explicit nulls are kept as null instead of falling back to false.
        val nulls = issue(""","isFree":null,"hasToc":null""")
        assertNull(nulls.isFree)
        assertNull(nulls.hasToc)
    }
}

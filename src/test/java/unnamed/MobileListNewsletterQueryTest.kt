/*
 * Parses a canned response for MobileListNewsletterQuery and checks the consents list and the
 * preference-center newsletters, including one whose nested data is null.
 */
package unnamed

import com.apollographql.apollo3.api.parseJsonResponse
import org.junit.Assert.assertEquals
import org.junit.Test

class MobileListNewsletterQueryTest {
    @Test
    fun readsTheConsentsAndTheBrandsNewsletters() {
        val json = """{"data":{"newsletterSubscriptions":{"consents":[{"id":"daily","status":"SUBSCRIBED"}]},
            "preferenceCenter":{"data":[{"name":"daily","label":"Daily","brand":"tv","data":{"description":"Every morning"}},
            {"name":"weekly","label":"Weekly","brand":"tv","data":null}]}}}"""

        // dataAssertNoErrors fails if the response carries errors, so the JSON holds a data object
        // only.
        val data = MobileListNewsletterQuery().parseJsonResponse(json).dataAssertNoErrors

        assertEquals(listOf(MobileListNewsletterQuery.Consent("daily", "SUBSCRIBED")), data.newsletterSubscriptions!!.consents)
        val newsletters = data.preferenceCenter!!.data!!
        assertEquals(MobileListNewsletterQuery.Newsletter("daily", "Daily", "tv", MobileListNewsletterQuery.Details("Every morning")), newsletters[0])
        // A null data object in the JSON reads as a null details field instead of failing.
        assertEquals(null, newsletters[1]!!.data)
    }
}

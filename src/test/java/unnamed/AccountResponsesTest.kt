package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.BufferedSourceJsonReader
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test

class AccountResponsesTest {

    private fun <T> parse(adapter: Adapter<T>, data: String): T {
        val reader = BufferedSourceJsonReader(Buffer().writeUtf8(data))
        reader.beginObject()
        return adapter.fromJson(reader, CustomScalarAdapters.Empty)
    }

    @Test
    fun newsletterConsentsAreReadWithTheirStatus() {
        assertEquals(
            Consents(listOf(ConsentItem("n1", "OPT_IN"), null, ConsentItem("n2", "OPT_OUT"))),
            parse(ConsentsAdapter, """{"consents":[{"id":"n1","status":"OPT_IN"},null,{"status":"OPT_OUT","id":"n2"}]}"""),
        )
        assertEquals(Consents(null), parse(ConsentsAdapter, """{"consents":null}"""))
        assertThrows(RuntimeException::class.java) { parse(ConsentsAdapter, """{"consents":[{"id":"n1"}]}""") }
    }

    @Test
    fun paymentSubscriptionsAreReadIntoItemsAndRights() {
        val subscriptions = parse(
            PaymentSubscriptionsAdapter,
            """{"paymentSubscriptions":{"rights":["premium",null],"items":[{"createdAt":1700000000,"endAt":null,"id":"s1",
            "portalUrl":"https://portal.test/s1","price":{"unit_amount":999,"currency":"EUR"},"product":{"name":"Premium","id":"p1"},
            "status":"active","strategy":"STRIPE","unsubscribeUrl":null,"updatedAt":1700000500,"userId":"u1"},null]}}""",
        ).paymentSubscriptions!!

        assertEquals(listOf("premium", null), subscriptions.rights)
        val item = subscriptions.items!![0]!!
        assertEquals(listOf("s1", "u1", "active", "https://portal.test/s1"), listOf(item.id, item.userId, item.status, item.portalUrl))
        assertEquals(listOf(1700000000L, null, 1700000500L), listOf(item.createdAt, item.endAt, item.updatedAt))
        assertEquals(Price("EUR", 999), item.price)
        assertEquals(Product("p1", "Premium"), item.product)
        assertEquals("STRIPE", item.strategy.rawValue)
        assertNull(subscriptions.items!![1])
    }

    @Test
    fun paymentSubscriptionsMayBeAbsentButAnItemNeedsItsProduct() {
        assertNull(parse(PaymentSubscriptionsAdapter, """{"paymentSubscriptions":null}""").paymentSubscriptions)
        assertEquals(PaymentSubscriptions(null, null), parse(PaymentSubscriptionsAdapter, """{"paymentSubscriptions":{}}""").paymentSubscriptions)
        assertThrows(NullPointerException::class.java) {
            parse(
                PaymentSubscriptionsAdapter,
                """{"paymentSubscriptions":{"items":[{"id":"s1","price":{"currency":"EUR","unit_amount":1},"strategy":"STRIPE","userId":"u1"}]}}""",
            )
        }
    }

    @Test
    fun newsletterMutationAnswerCarriesTheServerMessage() {
        assertEquals(DataResponse(MessageResponse("subscribed")), parse(ResponseAdapter, """{"response":{"message":"subscribed"}}"""))
        assertEquals(DataResponse(null), parse(ResponseAdapter, """{"response":null}"""))
    }

    @Test
    fun emailAvailabilityAnswerSaysWhetherTheEmailIsFree() {
        assertEquals(
            AvailabilityEmailInput(available = false, email = "a@b.test"),
            parse(ResponseAdapter5, """{"response":{"email":"a@b.test","available":false}}""").response,
        )
        assertNull(parse(ResponseAdapter5, """{"response":null}""").response)
    }

    @Test
    fun termsQueryGivesTheCurrentTermsTagAndVersion() {
        assertEquals(LegalData2(Cdd("cgu-2024", 4)), parse(CddResponseAdapter, """{"cdd":{"version":4,"tag":"cgu-2024"}}"""))
        assertEquals(LegalData2(null), parse(CddResponseAdapter, """{"cdd":null}"""))
        assertThrows(NullPointerException::class.java) { parse(CddResponseAdapter, """{"cdd":{"tag":"cgu-2024"}}""") }
    }

    @Test
    fun messageListAnswerKeepsEachMessageInOrder() {
        assertEquals(
            listOf(MessageResponse("first"), null, MessageResponse(null)),
            parse(ListResponseAdapter, """{"response":[{"message":"first"},null,{}]}""").response,
        )
        assertNull(parse(ListResponseAdapter, """{"response":null}""").response)
    }
}

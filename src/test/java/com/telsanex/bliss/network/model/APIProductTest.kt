/*
 * Checks how a Moshi list adapter for APIProduct reads store product JSON. The wire keys land on
 * renamed properties, optional lists stay null when their keys are absent, and a missing price
 * makes parsing fail.
 */
package com.telsanex.bliss.network.model

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class APIProductTest {

    /**
     * Built with Types.newParameterizedType because a plain class token cannot carry the List
     * element type.
     */
    private val adapter = Moshi.Builder().build()
        .adapter<List<APIProduct>>(Types.newParameterizedType(List::class.java, APIProduct::class.java))

    @Test
    fun theStoreProductsAreReadWithTheirOfferTexts() {
        val products = adapter.fromJson("""[
            {"id":"sub_month","h1":"Abonnement","checkboxList":["Tous les numéros","Sans engagement"],
             "urlCover":[{"url":"c.jpg","ratio":0.75}],"pricePeriodicity":"/mois","periodicity":"P1M","price":"4,99 €"},
            {"id":"tv_42","price":"2,50 €","h1":null,"pricePeriodicity":null,"periodicity":null}]""")!!

        assertEquals(listOf("sub_month", "tv_42"), products.map { it.productId })
        assertEquals("Abonnement", products[0].title)
        assertEquals(listOf("Tous les numéros", "Sans engagement"), products[0].subtitles)
        assertEquals(listOf(ApiCover("c.jpg", 0.75f)), products[0].covers)
        assertEquals("4,99 €", products[0].price)
        // The second product has neither a checkboxList nor a urlCover key, so both lists come
        // back null rather than empty.
        assertNull(products[1].subtitles)
        assertNull(products[1].covers)
    }

    @Test(expected = JsonDataException::class)
    fun aProductWithoutPriceIsRefused() {
        adapter.fromJson("""[{"id":"tv_42","h1":null,"pricePeriodicity":null,"periodicity":null}]""")
    }
}

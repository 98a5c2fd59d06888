/*
 * Checks how Moshi reads the store home response into ApiStoreInfo: brands with their issue ids, a
 * default position, and refusal of a brand without a name.
 */
package com.telsanex.bliss.network.model

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ApiStoreInfoTest {

    private val adapter = Moshi.Builder().build().adapter(ApiStoreInfo::class.java)

    @Test
    fun theStoreHomeListsItsBrandsWithTheirIssueIds() {
        val store = adapter.fromJson("""{"data":{"brands":[
            {"id":"b1","name":"TV Mag","description":"Programmes","logo":"l.png","parutions":[{"id":"h1","extra":1},{"id":"h2"}],
             "titres":["t1"],"position":2},
            {"id":"b2","name":"Gala","description":null,"logo":null,"titres":null}]}}""")!!

        val brands = store.data.brands
        assertEquals(listOf("b1", "b2"), brands.map { it.id })
        // The unknown extra key inside a parutions entry is skipped, and the parutions key is read
        // into parutionsIds.
        assertEquals(listOf("h1", "h2"), brands[0].parutionsIds!!.map { it.id })
        assertEquals(2, brands[0].position)
        assertNull(brands[1].parutionsIds)
        // The second brand has no position key, so it takes the default of 0.
        assertEquals(0, brands[1].position)
    }

    @Test(expected = JsonDataException::class)
    fun aBrandWithoutNameIsRefused() {
        adapter.fromJson("""{"data":{"brands":[{"id":"b1","description":null,"logo":null,"titres":null}]}}""")
    }
}

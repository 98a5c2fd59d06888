package com.telsanex.data.model.news

import android.net.Uri
import java.lang.reflect.Proxy
import java.time.OffsetDateTime
import java.time.ZoneOffset
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.BrandSetup

/** The link the news detail screen shares for a news (NewsItem.urlWithUtm), and how news compare (the lists' diffs, the pager's lookup). */
@RunWith(RobolectricTestRunner::class)
class NewsItemShareLinkTest {

    private val brand = Proxy.newProxyInstance(BrandSetup::class.java.classLoader, arrayOf(BrandSetup::class.java)) { _, method, _ ->
        if (method.name == "getAppName") "TV Mag" else throw UnsupportedOperationException(method.name)
    } as BrandSetup

    private fun news(webUrl: String?) = NewsItem(
        1L, "a1", null, null, "T", null, OffsetDateTime.of(2024, 1, 1, 0, 0, 0, 0, ZoneOffset.UTC),
        null, null, null, null, 0L, null, webUrl, false, null, null, null, false,
    )

    @Test
    fun theSharedLinkIsTheArticleUrlTaggedWithTheAppAsSource() {
        val link = Uri.parse(news("https://site.test/news/a1?ref=home").urlWithUtm(brand))

        assertEquals("https://site.test/news/a1", link.buildUpon().clearQuery().build().toString())
        assertEquals(listOf("ref", "utm_source", "utm_medium"), link.queryParameterNames.toList())
        assertEquals("home", link.getQueryParameter("ref"))
        assertEquals("TV Mag", link.getQueryParameter("utm_source"))
        assertEquals("app", link.getQueryParameter("utm_medium"))
    }

    @Test
    fun newsCompareByIdThenTitleThenSavedStateAndHashAlike() {
        val first = news(null)
        val second = first.copy(id = 2L)
        assertTrue(first < second && second > first)
        // Another cursor or picture leaves it the same news, in a set too.
        assertEquals(1, setOf(first, first.copy(cursor = "c2", picUrl = "p.jpg")).size)
        assertEquals(first.copy(title = null), first.copy(title = null))
        // An earlier title does not make up for a saved state.
        assertNotEquals(first, first.copy(title = "S", userSaved = true))
    }
}

/*
 * Follows a web login from PrismashopActivity. The login button starts WebViewActivity with the
 * login url, and the test fires onPageFinished with a url carrying user and password query values.
 * The shop then shows the account, and a later instance starts logged in.
 */
package com.telsanex.elisa.ui

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import com.reader.elisa.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PrismashopActivityTest {

    @Test
    fun aWebLoginShowsTheAccountAndIsKeptForTheNextVisit() {
        val shop = Robolectric.buildActivity(PrismashopActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, shop.findViewById<View>(R.id.container_login).visibility)

        shop.findViewById<View>(R.id.btn_login).performClick()
        val loginIntent = shadowOf(shop).nextStartedActivity
        assertEquals(shop.getString(R.string.elisa_url_prismashop_login), loginIntent.getStringExtra("url"))
        val web = Robolectric.buildActivity(WebViewActivity::class.java, loginIntent).setup().get()
        // The WebView is taken as the first child of the content frame, so it must be the
        // activity's root view.
        val webView = web.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as WebView
        shadowOf(webView).webViewClient.onPageFinished(webView, "https://www.example.com/compte/ok?user=reader%40example.org&password=pw")

        assertEquals("reader@example.org", shop.findViewById<TextView>(R.id.tv_login).text.toString())
        assertEquals(View.GONE, shop.findViewById<View>(R.id.container_login).visibility)
        // A fresh activity shows the logged-in container, so the login is stored beyond the first
        // instance.
        val again = Robolectric.buildActivity(PrismashopActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, again.findViewById<View>(R.id.container_logged).visibility)
    }
}

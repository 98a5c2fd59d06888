package com.telsanex.elisa.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.telsanex.elisa.util.AppConfig

/**
 * Shows a page of the shop's site under [title]. A login page ends by loading a page whose
 * address carries the account's "user" (and "password") parameters: the login is saved, handed to
 * the callback given to [start], and the screen closes.
 */
class WebViewActivity : AppCompatActivity() {

    class Login(val user: String)

    private val onLogin = pending

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra("title")
        val web = WebView(this)
        setContentView(web)
        web.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                val uri = Uri.parse(url)
                val user = uri.getQueryParameter("user") ?: return
                AppConfig.account().login(this@WebViewActivity, user, uri.getQueryParameter("password"))
                pending?.invoke(Login(user))
                pending = null
                finish()
            }
        }
        web.loadUrl(intent.getStringExtra("url").orEmpty())
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isFinishing && pending === onLogin) pending = null
    }

    companion object {
        private var pending: ((Login) -> Unit)? = null

        @JvmStatic
        fun start(context: Context, url: String, title: String, onLogin: ((Login) -> Unit)? = null) {
            pending = onLogin
            context.startActivity(Intent(context, WebViewActivity::class.java).putExtra("url", url).putExtra("title", title))
        }
    }
}

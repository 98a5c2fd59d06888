package com.telsanex.elisa.util

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.telsanex.elisa.data.network.model.PrismashopData
import com.telsanex.elisa.ui.detail.DetailSimpleActivity
import com.telsanex.elisa.ui.main.MainActivity
import com.telsanex.elisa.ui.reader.FullSlideshowActivity

/**
 * The other version's app configuration: the shop account that receipts are sent with, the
 * tutorial flag, the network state and the routes of its links.
 */
class AppConfig private constructor() {

    private fun prefs(context: Context) = context.getSharedPreferences("elisa_account", Context.MODE_PRIVATE)

    fun getLogin(context: Context): String? = prefs(context).getString("login", null)

    fun login(context: Context, login: String, password: String?) =
        prefs(context).edit().putString("login", login).putString("password", password).apply()

    fun logout(context: Context) = prefs(context).edit().remove("login").remove("password").apply()

    fun getPrismashopData(context: Context) = flavor(context)

    fun reset(context: Context) = prefs(context).edit().remove("tutorial_seen").apply()

    fun markSeen(context: Context) = prefs(context).edit().putBoolean("tutorial_seen", true).apply()

    /**
     * This program sells nothing through the other version's billing: there is no purchase to
     * consume.
     */
    fun consumeInApps() {}

    /**
     * Nothing is left to configure before the main screen shows its messages.
     */
    fun configureTask(activity: Activity): Any? = null

    fun isConnected(context: Context) = capabilities(context) != null

    fun isWifiConnected(context: Context) =
        capabilities(context)?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true

    private fun capabilities(context: Context): NetworkCapabilities? {
        val manager = context.getSystemService(ConnectivityManager::class.java) ?: return null
        return manager.getNetworkCapabilities(manager.activeNetwork ?: return null)
    }

    fun openSubscriptions(context: Context) = MainActivity.openSubscriptions(context)

    fun openDownloads(context: Context) = MainActivity.openDownloads(context)

    fun openLibrary(context: Context) = MainActivity.openLibrary(context)

    fun openTutorial(context: Context) = MainActivity.openTutorial(context)

    fun openHome(context: Context) = MainActivity.openHome(context)

    /**
     * An issue link without an issue id opens the library.
     */
    fun openIssue(context: Context, id: String?) =
        if (id == null) MainActivity.openLibrary(context) else DetailSimpleActivity.start(context, id)

    fun openIssueReader(context: Context, id: String?) =
        if (id == null) MainActivity.openLibrary(context) else FullSlideshowActivity.start(context, id, 0)

    /**
     * Titles and tags have no screen: these links are not handled.
     */
    fun openTitle(context: Context, id: String?) = false

    fun openTag(context: Context, id: String?) = false

    /**
     * The shop login and password saved on the device, or null when no one is logged in.
     */
    fun flavor(context: Context): PrismashopData? {
        val prefs = prefs(context)
        val login = prefs.getString("login", null) ?: return null
        return PrismashopData(login, prefs.getString("password", null).orEmpty())
    }

    companion object {
        private val config = AppConfig()

        @JvmStatic
        fun instance() = config

        @JvmStatic
        fun getInstance() = config

        @JvmStatic
        fun router() = config

        @JvmStatic
        fun account() = config

        @JvmStatic
        fun tutorial() = config

        @JvmStatic
        fun shop() = config

        @JvmStatic
        fun billing() = config
    }
}

package com.telsanex.elisa.util

import android.content.Context
import com.telsanex.elisa.data.network.model.PrismashopData

/**
 * The other version's app configuration: the shop account that receipts are sent with.
 */
class AppConfig private constructor() {

    /**
     * The shop login and password saved on the device, or null when no one is logged in.
     */
    fun flavor(context: Context): PrismashopData? {
        val prefs = context.getSharedPreferences("elisa_account", Context.MODE_PRIVATE)
        val login = prefs.getString("login", null) ?: return null
        return PrismashopData(login, prefs.getString("password", null).orEmpty())
    }

    companion object {
        private val config = AppConfig()

        @JvmStatic
        fun instance() = config

        @JvmStatic
        fun getInstance() = config
    }
}

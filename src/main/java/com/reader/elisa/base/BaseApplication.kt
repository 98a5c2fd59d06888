package com.reader.elisa.base

import android.app.Application

/**
 * The other version's application class: it counts as initialized once it has been created. This
 * program's application is com.telsanex.avengers.KioskApplication, so the flag stays down here.
 */
open class BaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        initialized = true
    }

    companion object {
        @Volatile
        private var initialized = false

        @JvmStatic
        fun isInitialized() = initialized
    }
}

package com.telsanex.avengers

import android.app.Application
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import unnamed.ActivityDeps
import unnamed.AmazonPreferences
import unnamed.AppComponent
import unnamed.CompositeHelper
import unnamed.ContextHolder
import unnamed.DaggerModule
import unnamed.OmsdkHelper
import unnamed.RequestQueue

/**
 * The program's Application. It builds the singleton [AppComponent] from its module instances
 * and is where Hilt's activity managers look for it.
 */
class KioskApplication : Application(), GeneratedComponentManager<Any> {

    private val componentManager = ApplicationComponentManager {
        AppComponent(
            RequestQueue(18),
            ContextHolder(this, 0),
            ActivityDeps(),
            RequestQueue(20),
            DaggerModule(),
            OmsdkHelper(),
            CompositeHelper(8),
            DaggerModule(),
            DaggerModule(),
            DaggerModule(),
            AmazonPreferences
        )
    }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onCreate() {
        // Built before anything else starts, as Hilt's generated application does.
        generatedComponent()
        super.onCreate()
    }
}

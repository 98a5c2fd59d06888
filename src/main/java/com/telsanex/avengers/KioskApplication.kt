package com.telsanex.avengers

import android.app.Application
import androidx.work.Configuration
import coil.ImageLoader
import coil.ImageLoaderFactory
import coil.fetch.Fetcher
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import unnamed.ActivityDeps
import unnamed.AmazonPreferences
import unnamed.AppComponent
import unnamed.ContextHolder
import unnamed.DaggerModule
import unnamed.PicUrlFetcher
import unnamed.PicUrlProvider

/**
 * The program's Application. It builds the singleton [AppComponent] from its module instances
 * and is where Hilt's activity managers look for it.
 */
class KioskApplication : Application(), GeneratedComponentManager<Any>, Configuration.Provider, ImageLoaderFactory {

    private val componentManager = ApplicationComponentManager {
        AppComponent(
            DaggerModule(),
            ContextHolder(this, 0),
            ActivityDeps(),
            DaggerModule(),
            DaggerModule(),
            DaggerModule(),
            DaggerModule(),
            DaggerModule(),
            DaggerModule(),
            DaggerModule(),
            AmazonPreferences
        )
    }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /** WorkManager starts on demand with this, so it builds the app's workers with the graph's factory. */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory((generatedComponent() as AppComponent).workerFactory()).build()

    /**
     * Coil's loader for the program's views: a picture given as a [PicUrlProvider] (a news cell's) is
     * keyed by [PicUrlFetcher] and fetched at its picUrl.
     */
    override fun newImageLoader(): ImageLoader = ImageLoader.Builder(this).components {
        add(PicUrlFetcher, PicUrlProvider::class.java)
        add(Fetcher.Factory<PicUrlProvider> { data, options, loader ->
            data.picUrl?.let { loader.components.newFetcher(loader.components.map(it, options), options, loader)?.first }
        }, PicUrlProvider::class.java)
    }.build()

    override fun onCreate() {
        // Built before anything else starts, as Hilt's generated application does.
        val component = generatedComponent() as AppComponent
        // The account client comes first: the subscription and account services read it.
        component.navigationProvider.get()
        super.onCreate()
    }
}

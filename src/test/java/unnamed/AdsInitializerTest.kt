/*
 * Gets the AdsInitializer from the application's generated component. It checks that bindBannerAd
 * marks a banner as using the default view only when its alias is found in the bundled placements.
 * The main looper is idled until the loader exists. A lifecycle owner set straight to RESUMED
 * stands in for a screen.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.telsanex.avengers.KioskApplication
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import tv.zenbetix.adsmanager.view.GenericBannerView

@RunWith(RobolectricTestRunner::class)
class AdsInitializerTest {

    @Test
    fun aBannerAliasFindsItsPlacementInTheBundledAdsConfig() {
        val app = RuntimeEnvironment.getApplication() as KioskApplication
        // The remote config provider hands out the AdsInitializer, hence the cast.
        val ads = (app.generatedComponent() as AppComponent).remoteConfigProvider.get() as AdsInitializer
        // The loader is handed out once it has read the placements file.
        while (ads.getAdsLoader() == null) ShadowLooper.idleMainLooper()
        val owner = object : LifecycleOwner {
            override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        }
        val attrs = Robolectric.buildAttributeSet().build()

        val banner = GenericBannerView(app, attrs)
        ads.bindBannerAd(owner, banner, "bannerNewsDetailsTop", null, false)
        // A known alias sets useDefaultView; an unknown one below leaves it false.
        assertTrue(banner.useDefaultView)

        val unknown = GenericBannerView(app, attrs)
        ads.bindBannerAd(owner, unknown, "bannerNoSuchPlace", null, false)
        assertFalse(unknown.useDefaultView)
    }
}

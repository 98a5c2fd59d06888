package unnamed

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import tv.zenbetix.adsmanager.common.GenericAd

/** The config of one ad placement, which builds its ad. */
interface AdConfig2 {
    val configType: String

    fun createAd(context: Context, lifecycleOwner: LifecycleOwner): GenericAd

    fun getFixHeight(): Int?

    fun getRefreshInterval(): Int?
}

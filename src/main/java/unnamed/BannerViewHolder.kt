/*
 * Binds a banner ad into a list row, reloading it only when the alias differs between the old and
 * new item.
 */
package unnamed

import android.view.View
import androidx.lifecycle.LifecycleOwner
import tv.zenbetix.adsmanager.view.GenericBannerView

class BannerViewHolder(
    view: View,
    @JvmField val lifecycleOwner: LifecycleOwner,
    @JvmField val adsProvider: AdsInitializerContract,
    @JvmField val placeHolderHelper: PlaceHolderHelper
) : BaseViewHolder<Any?>(view) {

    @JvmField
    val bannerView: GenericBannerView = view as GenericBannerView

    override fun bind(oldItem: Any?, newItem: Any?) {
        val bannerState = oldItem as AdBannerListItem?
        val bannerState2 = newItem as AdBannerListItem?
        if (bannerState2 != null) {
            val oldAlias = bannerState?.adBannerItem?.alias
            val item = bannerState2.adBannerItem
            // A null old item gives a null alias, so the first bind loads the banner unless the
            // new alias is also null.
            if (oldAlias != item.alias) {
                val placeholder = this.placeHolderHelper.placeHolder()
                (this.adsProvider as AdsInitializer).bindBannerAd(this.lifecycleOwner, this.bannerView, item.alias, placeholder, true)
            }
        }
    }
}

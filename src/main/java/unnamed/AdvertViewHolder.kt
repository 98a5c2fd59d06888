/*
 * Binds an advert row of a list: on each bind it compares the old and new banner items and asks
 * the ads provider to load a banner only when the alias changed.
 */
package unnamed

import android.view.View
import androidx.lifecycle.LifecycleOwner

class AdvertViewHolder(
    view: View,
    val lifecycleOwner: LifecycleOwner,
    val adsProvider: AdsInitializerContract,
    val placeHolderHelper: PlaceHolderHelper
): BaseViewHolder<Any?>(view) {

    override fun bind(oldItem: Any?, newItem: Any?) {
        val oldBannerItem = oldItem as AdBannerListItem?
        val newBannerItem = newItem as AdBannerListItem?

        newBannerItem?.let { bannerDataStructure ->
            if(oldBannerItem?.adBannerItem?.alias != bannerDataStructure.adBannerItem.alias) {
                // A null old item gives a null alias here, so any non-null new alias counts as a
                // change and triggers a load.
                adsProvider.bindBannerAd(lifecycleOwner, binding.advertBannerView, bannerDataStructure.adBannerItem.alias, placeHolderHelper.placeHolder(), true)
            }
        }
    }

    /**
     * View binding
     */
    val binding: ItemAdvertBannerBinding = ItemAdvertBannerBinding.bind(view)

}

package unnamed

import com.telsanex.avengers.news.detail.item.NewsDetailFragment

fun NewsDetailFragment.updateBannerAds(shouldShowBanner: Boolean) {
    // Without a view holder there is no banner view to update, so nothing happens.
    val holder = viewHolder ?: return
    // Both are read up front, so an uninitialized one fails whether the banner is shown or not
    val provider = adsProvider
    val helper = placeHolderHelper
    holder.binding.run {
        if (shouldShowBanner) {
            provider.bindBannerAd(holder.lifecycleOwner, advertBannerView,
                "bannerNewsDetailsTop", helper.placeHolder(), false
            )
            advertBannerView.show()
        } else {
            // Hiding clears both the ad and its cache rather than just hiding the view.
            advertBannerView.cleanup()
            advertBannerView.clearCache()
        }
    }
}

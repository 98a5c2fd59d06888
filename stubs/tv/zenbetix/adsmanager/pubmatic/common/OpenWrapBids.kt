// Stand-in for the PubMatic OpenWrap header-bidding request that the PubMatic ad views make, which
// no registry serves. No bid is ever won: each request reports a no-fill to onFailure (unless the
// slot was destroyed meanwhile), and the slot takes its own no-fill path; onBid is never called.
package tv.zenbetix.adsmanager.pubmatic.common

import com.google.android.gms.ads.doubleclick.PublisherAdRequest
import unnamed.BidderWrapper
import unnamed.ConsentReader
import unnamed.ConsentWatchRegistry

private fun noFill(registry: ConsentWatchRegistry, onFailure: (String) -> Unit) {
    if (!registry.destroyed) onFailure("No ads available")
}

fun showBanner(
    consentString: String?,
    inline: Boolean,
    publisherId: String,
    profileId: Int,
    openWrapAdUnitId: String,
    dfpAdUnitId: String,
    consentReader: ConsentReader,
    bidders: List<BidderWrapper>?,
    adFormat: String,
    token: String,
    registry: ConsentWatchRegistry,
    onBid: (PublisherAdRequest) -> Unit,
    onFailure: (String) -> Unit,
) = noFill(registry, onFailure)

fun showInterstitialAd(
    consentString: String?,
    inline: Boolean,
    publisherId: String,
    profileId: Int,
    openWrapAdUnitId: String,
    dfpAdUnitId: String,
    consentReader: ConsentReader,
    bidders: List<BidderWrapper>?,
    token: String,
    registry: ConsentWatchRegistry,
    onBid: (PublisherAdRequest) -> Unit,
    onFailure: (String) -> Unit,
) = noFill(registry, onFailure)

fun showRewardAd(
    consentString: String?,
    inline: Boolean,
    publisherId: String,
    profileId: Int,
    openWrapAdUnitId: String,
    dfpAdUnitId: String,
    consentReader: ConsentReader,
    bidders: List<BidderWrapper>?,
    token: String,
    registry: ConsentWatchRegistry,
    onBid: (PublisherAdRequest) -> Unit,
    onFailure: (String) -> Unit,
) = noFill(registry, onFailure)

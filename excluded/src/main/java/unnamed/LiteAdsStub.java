/*
 * Ad manager that loads nothing. Its queries return false, null or an empty Bundle, and apart from
 * setAdCallback its setters and lifecycle calls do nothing. loadAd is the one method with real
 * behavior: it logs an error saying the lightweight SDK needs up-to-date platform services, posts
 * an IndexedTask carrying this instance to the main-thread handler, and returns false. A caller
 * therefore sees the load fail at once, and the posted task runs later on the main thread.
 */
package unnamed;

import android.os.Bundle;

public final class LiteAdsStub extends AdManagerBase
{
    /**
     * The only state this class keeps. It is written by setAdCallback, and the task posted from
     * loadAd is handed this instance.
     */
    public AdCallback adListener;
    
    @Override
    public final boolean isLoading() {
        // Always false, because loadAd never starts a load.
        return false;
    }
    
    @Override
    public final AdFormatInfo getAdFormat() {
        return null;
    }
    
    @Override
    public final void setAdCallback(final AdCallback adListener) {
        this.adListener = adListener;
    }
    
    @Override
    public final String getResponseId() {
        return null;
    }
    
    @Override
    public final void setAppEventCallback(final AppEventCallback appEventCallback) {
    }
    
    @Override
    public final String getMediationAdapterName() {
        return null;
    }
    
    @Override
    public final void destroy() {
    }
    
    @Override
    public final void setAdFormat(final AdFormatInfo adFormatInfo) {
    }
    
    @Override
    public final void pause() {
    }
    
    @Override
    public final boolean loadAd(final AdRequestInfo adRequestInfo) {
        // The lite SDK cannot load ads itself; report the problem and notify asynchronously
        AdsLog.error("This app is using a lightweight version of the Google Mobile Ads SDK that requires the latest Google Play services to be installed, but Google Play services is either missing or out of date.");
        // The task is posted rather than run inline, so loadAd returns false before the task runs,
        // even when called on the main thread.
        AdsThreads.mainHandler.post(new IndexedTask(19, this));
        return false;
    }
    
    @Override
    public final void resume() {
    }
    
    @Override
    public final void setVideoOptions(final VideoOptionsInfo videoOptionsInfo) {
    }
    
    @Override
    public final void stopLoading() {
    }
    
    @Override
    public final void showInterstitial() {
    }
    
    @Override
    public final void setImmersiveMode(final boolean immersive) {
    }
    
    @Override
    public final AdContentInfo getContentInfo() {
        return null;
    }
    
    @Override
    public final void setCorrelator(final CorrelatorInfo correlatorInfo) {
    }
    
    @Override
    public final void setPaidEventCallback(final PaidEventCallback paidEventCallback) {
    }
    
    @Override
    public final Bundle getAdMetadata() {
        // Returns a new empty Bundle on each call instead of null, so callers can read from it
        // without a null check.
        return new Bundle();
    }
    
    @Override
    public final void setAdClickCallback(final AdClickCallback adClickCallback) {
    }
    
    @Override
    public final String getAdUnitId() {
        return null;
    }
    
    @Override
    public final void recordManualImpression() {
    }
    
    @Override
    public final void notifyAppBackgrounded() {
    }
    
    @Override
    public final boolean isReady() {
        // Always false, since loadAd produces no ad.
        return false;
    }
    
    @Override
    public final void setManualImpressionsEnabled(final boolean enabled) {
    }
    
    @Override
    public final void notifyAppForegrounded() {
    }
    
    @Override
    public final void notifyAdOpened() {
    }
    
    @Override
    public final void setAdSettings(final AdSettingsInfo adSettingsInfo) {
    }
    
    @Override
    public final void notifyAdClosed() {
    }
    
    @Override
    public final void setPurchaseCallback(final PurchaseCallback purchaseCallback) {
    }
    
    @Override
    public final void refresh() {
    }
    
    @Override
    public final void setAdImpressionCallback(final AdImpressionCallback adImpressionCallback) {
    }
    
    @Override
    public final AdCallback getAdCallback() {
        return null;
    }
    
    @Override
    public final AppEventCallback getAppEventCallback() {
        return null;
    }
    
    @Override
    public final ResponseInfoHolder getResponseInfo() {
        return null;
    }
    
    @Override
    public final void setContentInfo(final AdContentInfo adContentInfo) {
    }
    
    @Override
    public final void setAdOptions(final AdOptionsInfo adOptionsInfo) {
    }
    
    /**
     * Does nothing: this class does not invoke the LoadCallback and posts no task, unlike loadAd.
     */
    @Override
    public final void loadAdWithCallback(final AdRequestInfo adRequestInfo, final LoadCallback loadCallback) {
    }
    
    @Override
    public final void setFullScreenCallback(final FullScreenCallback fullScreenCallback) {
    }
    
    @Override
    public final AdVideoController getVideoController() {
        return null;
    }
}

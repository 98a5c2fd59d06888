/*
 * Runs one of many small deferred jobs, picking the job by the kind code fixed at construction and
 * casting the shared target to the type that kind expects. The jobs include force-releasing a wake
 * lock, closing a held resource, settling a bottom sheet, refreshing ad config, caching a setting,
 * updating network listeners, scheduling a banner refresh and tearing down a web view. Some kinds
 * chain: kind 11 posts a kind 10 runner that wraps itself, and kind 10 may post a kind 13 runner
 * for the banner's database. A target of the wrong type for its kind fails with a
 * ClassCastException at the cast.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.pubmatic.sdk.common.log.POBLog;

import java.util.Date;
import java.util.List;

public final class TaskRunner2 implements Runnable{

    /**
     * The object the chosen job acts on; its required type depends on kind, so callers must pair
     * the two correctly.
     */
    public final Object target;
    /**
     * Selects the job in run(); every code from 0 to 19 has its own case, and any other value
     * falls through to the web view teardown.
     */
    public final int kind;

    public TaskRunner2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Holds the holder's lock so the held check and the release cannot interleave with other code
     * locked on it. If the lock is still held after one release, state is set to 1 and release is
     * signalled.
     */
    private final void forceReleaseWakeLock() {
        WakeLockHolder wakeLockHolder = (WakeLockHolder) target;
        synchronized (wakeLockHolder.lock) {
            if (wakeLockHolder.isHeld()) {
                Log.e("WakeLock", String.valueOf(wakeLockHolder.tag).concat(" ** IS FORCE-RELEASED ON TIMEOUT **"));
                wakeLockHolder.releaseLock();
                if (wakeLockHolder.isHeld()) {
                    wakeLockHolder.state = 1;
                    wakeLockHolder.notifyReleased();
                }
            }
        }
    }

    @Override
    public final void run() {
        switch (kind) {
            case 19:
                ((View) target).setVisibility(View.INVISIBLE);
                break;
            case 18:
                ((ViewCleanupHandler) target).getClass();
                break;
            case 17:
                ((AdCompletionHandler) target).getClass();
                throw null;
            case 16:
                ((AdCompletionHandler) target).getClass();
                throw null;
            case 0:
                forceReleaseWakeLock();
                break;
            case 1:
                ResourceHolder resourceHolder = (ResourceHolder) target;
                // The close runs under the holder's lock, and a null source is skipped.
                synchronized (resourceHolder.lock) {
                    if (resourceHolder.source != null) {
                        ((ManagedResource) resourceHolder.source).close();
                    }
                }
                break;
            case 2:
                SheetSettleTask settleTask = (SheetSettleTask) target;
                settleTask.pending = false;
                BottomSheetBehavior behavior = (BottomSheetBehavior) settleTask.behavior;

                // While M.continueSettling() returns true, settle is called again with the same
                // target state; otherwise, when L is 2, the target state is passed to J.
                if (behavior.M != null
                        && behavior.M.continueSettling()) {
                    settleTask.settle(settleTask.targetState);
                } else if (behavior.L == 2) {
                    behavior.J(settleTask.targetState);
                }

                break;
            case 3:
                NetworkMonitor monitor = (NetworkMonitor) target;
                ((ThreadLocal) monitor.flag).set(Boolean.TRUE);
                break;
            case 4:
                if (((AppStartTrace) target).j == null) {
                    ((AppStartTrace) target).s = true;
                }
                break;
            case 5:
                ConfigHttpClient client = (ConfigHttpClient) target;
                // Nothing happens unless the client is ready. While the current time is before the
                // config's expiry, only another refresh is scheduled. Once it has expired, start
                // and end times are combined, a RetryTask runs on the client executor, and a
                // RefreshListener is attached to that task on the same executor.
                if(client.isReady()) {
                    AdConfig config = client.configSource.get();
                    client.clock.getClass();
                    if(new Date(System.currentTimeMillis()).before(config.expiry)) {
                        client.scheduleRefresh();
                    } else {
                        AdSlotProvider slotProvider = (AdSlotProvider) client.slotProvider;
                        TimeProvider start = slotProvider.startTime();
                        TimeProvider end = slotProvider.endTime();
                        PendingTask fetchTask = TaskUtils
                                .combine(start,end)
                                .transform(client.executor, new RetryTask(client,start,end,8));
                        TaskUtils.combine(fetchTask)
                                .addListener(client.executor, new RefreshListener(15, client, fetchTask));
                    }
                }
                break;
            case 6:
                MultiHolder holder = ((VideoHolder) target).holder;
                ((CacheHolder) holder.second).register(new ImpressionTask(holder));
                break;
            case 7:
                CacheTask videoTask = ((VideoController) target).task;
                ((TaskSubmitter) videoTask.holder).submit(new ListenerTask(videoTask));
                break;
            case 8:
                CacheTask cacheTask = (CacheTask) target;
                SettingsStore settingsStore = (SettingsStore) cacheTask.holder;
                CacheCallback callback = (CacheCallback) cacheTask.callback;
                // The stored value is read with an empty-string default and put in the static
                // cachedValue even when empty; the callback is posted only for a non-null,
                // non-empty value.
                String value = ArraysUtil.getOrDefault(settingsStore.prefs,"");
                SettingsStore.cachedValue = value;
                if (value != null && !value.isEmpty()) {
                    ArraysUtil.execute(new CallbackTask(callback,SettingsStore.cachedValue,26,0));
                }
                break;
            case 9:
                NetworkMonitor monitor1 = (NetworkMonitor) target;
                // State is refreshed first. Then each listener's timer receives the current
                // connectivity and is started when connected or stopped when not. A null listener
                // list skips the loop.
                monitor1.refreshState();
                if(monitor1.listeners != null) {
                    for (int i = 0; i < ((List) monitor1.listeners).size(); i ++) {
                        NetworkListener networkListener = (NetworkListener) ((List) monitor1.listeners).get(i);
                        networkListener.timer.connected = NetworkMonitor.isConnected((Context) monitor1.context);
                        POBLog.debug("POBLooper", "Network connectivity = " + networkListener.timer.connected);
                        if (networkListener.timer.connected) {
                            networkListener.timer.start();
                        } else {
                            networkListener.timer.stop();
                        }
                    }
                }
                break;
            case 10:
                // The target is a TaskRunner2, as posted by kind 11, so its own target is
                // unwrapped to reach the wrapper.
                RunnableWrapper with = (RunnableWrapper) ((TaskRunner2) target).target;
                if (with.database != null) {
                    // pending is cleared before the visibility check, so the wrapper counts as
                    // handled whether or not the banner refreshes.
                    with.pending = false;
                    POBLog.verbose("POBLooper", "Invoking scheduled method");
                    BannerViewImpl bannerView = (BannerViewImpl) with.database.banner;
                    // Do not proceed if banner is not visible
                    if (bannerView.pendingVisible && !BannerViewImpl.isVisible(bannerView)) {
                        POBLog.debug("POBBannerView", "Banner is not visibile.");
                        bannerView.updateState(bannerView.state);
                    } else {
                        // In every other case, including a banner without pendingVisible set, a
                        // kind 13 runner is posted to refresh the banner.
                        ArraysUtil.execute(new TaskRunner2(13,with.database));
                    }
                }
                break;
            case 11:
                ArraysUtil.execute(new TaskRunner2(10,this));
                break;
            case 12:
                ((AdRenderer) ((ShareContentHelper) ((ProcessorHolder) target).autoGenerateGlobalAssets).renderer).render();
                break;
            case 13: {
                BannerViewImpl bannerView = (BannerViewImpl) ((Database2) target).banner;
                boolean debugEnabled = BannerViewImpl.debugEnabled;
                bannerView.refresh();
                break;
            }
            case 14:
                ((MediaPlayerHost) ((CallbackAdapter) ((TaskRunner2) target).target).target).getClass();
                break;
            case 15:
                CallbackAdapter adapter = (CallbackAdapter) target;
                MediaPlayerHost callback1 = (MediaPlayerHost)adapter.target;
                // The player's current position is saved only when a player exists.
                if (callback1.player != null) {
                    callback1.position = callback1.player.getCurrentPosition();
                }
                ((MediaPlayerHost) adapter.target).getClass();
                throw null;
            default:
                // The client is detached first, so it gets no callbacks from the stop and
                // blank-page load that follow; history is cleared last.
                WebViewHolder webViewHolder = (WebViewHolder) target;
                ((MraidWebView) webViewHolder.webView).setWebViewClient(null);
                ((MraidWebView)webViewHolder.webView).stopLoading();
                ((MraidWebView)webViewHolder.webView).loadUrl("about:blank");
                ((MraidWebView)webViewHolder.webView).clearHistory();
                break;
        }
    }
}

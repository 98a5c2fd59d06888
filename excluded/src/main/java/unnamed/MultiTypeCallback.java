/*
 * Serves as one callback object for many unrelated interfaces. It picks its behavior from the int
 * kind given at construction and casts the single payload to whatever type that kind expects. The
 * result, task, error, request-building and dispatch methods switch on kind, so a kind paired with
 * the wrong payload type can fail with a ClassCastException when the call arrives. The remaining
 * methods ignore kind and assume a fixed payload type: a ByteBuffer for size and digests, an
 * IntFlagSet for flags, a JSONObject for media type, and so on. Several branches lock the payload
 * object itself, so callbacks for the same RequestState or HostState serialize on that monitor.
 */
package unnamed;

import android.os.Binder;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import com.google.android.gms.internal.ads.zzbuf;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public final class MultiTypeCallback implements ResultCallback, DigestDataSource, MediaViewRemover, TaskAction, BinderProvider, ByteSourceProvider, ListenerNotifier, TouchObserver, RequestModifier, SignalListener, JsonStateProvider, AdComponentListener, ViewNodeProcessor {
    /**
     * Selector read by the switch-based methods; the dedicated constructors fix it to 1, 2 or 8,
     * and other values come from callers.
     */
    public final int kind;
    /**
     * Never reassigned; its runtime type must match what the kind's branches cast it to, for
     * example RequestState for the default onResult branch.
     */
    public final Object payload;

    @Override
    public final void onResult(Object object) {
        switch (this.kind) {
            // Sets 1 here, while onError sets -1 for the same kind, so the stored value tells
            // which callback arrived.
            case 9: {
                ((AtomicInteger)((StatusHolder)this.payload).status).set(1);
                return;
            }
            case 11: {
                Void result = (Void)object;
                ((AdComponent)this.payload).listener.onCompleted(true);
                return;
            }
            case 18: {
                AdResponse response = (AdResponse)object;
                ((MapSetResult)this.payload).consumer.accept(response);
                return;
            }
            // Unlike the other kinds, the action to run comes from the delivered object rather
            // than from payload.
            case 21: {
                ((PendingTask)object).execute();
                return;
            }
            case 22: {
                this.applyState(object);
                return;
            }
            case 23: {
                LoadedBannerAd bannerAd = (LoadedBannerAd)object;
                BannerAdContainer adContainer = (BannerAdContainer)this.payload;
                // Destroys any previous ad before replacing the reference and clearing the
                // container's views.
                if (adContainer.currentAd != null) {
                    adContainer.currentAd.destroy();
                }
                adContainer.currentAd = bannerAd;
                adContainer.container.removeAllViews();
                AdUtils adUtils = AdServices.instance.utils;
                // The ad view is added with -1 for both dimensions, MATCH_PARENT, so it fills the
                // container.
                adContainer.container.addView(bannerAd.adView, new ViewGroup.LayoutParams(-1, -1));
                AdWebView webView = bannerAd.webView;
                // The overlay is shown when forced or when the client version is below the configured threshold
                overlay: {
                    // Leaving the labeled block skips only the overlay; the listener wiring and
                    // sizing below still run.
                    if (!bannerAd.forceOverlay && adContainer.clientInfo.versionCode >= ((Integer)ConfigHolder.INSTANCE.flags.get(ConfigFlags.OVERLAY_VERSION_THRESHOLD)).intValue()) {
                        break overlay;
                    }
                    // placeRight is 1 only when the web view has layout info that asks for the
                    // right side; absent layout info counts as left.
                    int placeRight = bannerAd.webView.getLayoutInfo() != null && bannerAd.webView.getLayoutInfo().placeOnRight() ? 1 : 0;
                    int padding = ((Integer)ConfigHolder.INSTANCE.flags.get(ConfigFlags.OVERLAY_PADDING)).intValue();
                    OverlayConfig overlayConfig = new OverlayConfig();
                    overlayConfig.size = 50;
                    // The margins mirror the side: with padding 8 and placeRight 1, left is 8 and
                    // right is 0; otherwise left is 0 and right is 8.
                    overlayConfig.leftMargin = 1 != placeRight ? 0 : padding;
                    overlayConfig.rightMargin = 1 != placeRight ? padding : 0;
                    overlayConfig.topMargin = padding;
                    OverlayButtonView overlayView = new OverlayButtonView(adContainer.context, overlayConfig, adContainer);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
                    // These rules anchor the wrap-content overlay; the second rule depends on the
                    // same placeOnRight check that set placeRight.
                    params.addRule(10);
                    boolean alignRight = bannerAd.webView.getLayoutInfo() != null && bannerAd.webView.getLayoutInfo().placeOnRight();
                    params.addRule(alignRight ? 11 : 9);
                    // The overlay view is added even when hidden; it is visible only if the web
                    // view enables overlays and the ad does not set hideOverlay.
                    boolean showOverlay = !webView.isOverlayEnabled() || bannerAd.hideOverlay ? false : true;
                    overlayView.setVisible(showOverlay);
                    adContainer.container.addView(overlayView, params);
                }
                webView.setListener(adContainer);
                View containerView = adContainer.container;
                // Minimum height and width both come from the first entry of the new ad's adSizes,
                // resolved to pixels for this context; currentAd already refers to bannerAd here.
                List sizes = Collections.singletonList((AdSizeSpec)adContainer.currentAd.config.adSizes.get(0));
                containerView.setMinimumHeight(AdHelpers.resolveSize(adContainer.context, sizes).heightPx);
                containerView = adContainer.container;
                sizes = Collections.singletonList((AdSizeSpec)adContainer.currentAd.config.adSizes.get(0));
                containerView.setMinimumWidth(AdHelpers.resolveSize(adContainer.context, sizes).widthPx);
                // The loaded notification is queued before start() is called on the ad.
                adContainer.eventQueue.post(new AdLoadedTask(bannerAd, adContainer));
                bannerAd.start();
                return;
            }
            default: {
                AdRequestResult requestResult = (AdRequestResult)object;
                // Holding the RequestState monitor keeps storing, tagging and begin() together,
                // apart from runTask clearing current under the same lock.
                synchronized ((RequestState)this.payload) {
                    ((RequestState)this.payload).current = requestResult;
                    // When PROPAGATE_STATE is on, the result takes the stored requestId before it
                    // begins.
                    if (((Boolean)ConfigHolder.INSTANCE.flags.get(ConfigFlags.PROPAGATE_STATE)).booleanValue()) {
                        requestResult.metadata.requestId = ((RequestState)this.payload).requestId;
                    }
                    ((RequestState)this.payload).current.begin();
                    return;
                }
            }
        }
    }

    /**
     * Only acquires and releases the HostState monitor, so runTask kind 22 waits until any
     * applyState holding that monitor has finished.
     */
    private final void lockPayload() {
        HostState hostState = (HostState)this.payload;
        synchronized (hostState) {
            return;
        }
    }

    /**
     * Copies the loaded ad's status into HostState.third and starts the ad, both under the
     * HostState monitor.
     */
    private final void applyState(Object object) {
        HostState hostState = (HostState)this.payload;
        synchronized (hostState) {
            ((HostState)this.payload).third = ((LoadedAd)object).status;
            ((LoadedAd)object).start();
            return;
        }
    }

    @Override
    public final void runTask() {
        switch (this.kind) {
            // Builds a RetryRunnable from HostState first, second and third and posts it to the
            // main handler after 10000 ms, that is 10 seconds.
            case 5: {
                HostState hostState = (HostState)this.payload;
                EngineLoader loader = (EngineLoader)hostState.first;
                EngineCallback callback = (EngineCallback)hostState.second;
                EngineRequest request = (EngineRequest)hostState.third;
                Handler mainHandler = AdUtils.MAIN_HANDLER;
                RetryRunnable retry = new RetryRunnable(loader, callback, request, 0);
                mainHandler.postDelayed(retry, 10000L);
                return;
            }
            case 6: {
                ((ListenerRegistration)this.payload).listenerHost.notifyChanged();
                return;
            }
            // Completes the future with a failure rather than an engine.
            case 7: {
                EngineFuture future = (EngineFuture)this.payload;
                zzbuf error = new zzbuf("Cannot get Javascript Engine");
                future.fail(error);
                return;
            }
            case 22: {
                this.lockPayload();
                return;
            }
            // Clears the banner reference without destroying the ad.
            case 23: {
                ((BannerAdContainer)this.payload).currentAd = null;
                return;
            }
        }
        // Kinds without a case end up here and drop RequestState.current under its monitor.
        synchronized ((RequestState)this.payload) {
            ((RequestState)this.payload).current = null;
            return;
        }
    }

    /**
     * Mirrors onResult for kinds 9 and 11; kind 18 ignores errors.
     */
    @Override
    public final void onError(Throwable throwable) {
        switch (this.kind) {
            case 9: {
                ((AtomicInteger)((StatusHolder)this.payload).status).set(-1);
                return;
            }
            case 11: {
                ((AdComponent)this.payload).listener.onCompleted(false);
                return;
            }
            case 18: {
                return;
            }
        }
        // Other kinds expect a DelayedBannerTask: the throwable becomes an AdLoadError built with
        // the provided AdComponent's error context, goes to errorSink, and is then logged with its
        // code.
        DelayedBannerTask task = (DelayedBannerTask)this.payload;
        AdLoadError error = AdHelpers.toError(throwable, ((AdComponent)((BannerRenderingComponent)task.component).adComponentProvider.get()).errorContext);
        ((ErrorListener)task.errorSink).onError(error);
        AdHelpers.logError(error.code, "DelayedBannerAd.onFailure", throwable);
    }

    /**
     * Kind 17 copies the response's ad unit id into the request's header client info; any other
     * kind sets the payload as the request context.
     */
    @Override
    public final void buildRequest(ConfigRequestBuilder request) {
        switch (this.kind) {
            case 17: {
                AdResponse response = (AdResponse)this.payload;
                MessageBuilderBase headerBuilder = (HeaderBuilder)((ConfigRequest)request.instance).getHeader().toBuilder();
                MessageBuilderBase clientBuilder = (ClientBuilder)((ConfigRequest)request.instance).getHeader().getClient().toBuilder();
                String adUnitId = ((ResponseInfo)response.body.info).adUnitId;
                // Each builder whose isBuilt is set is first copied and unmarked before a setter
                // touches its instance; the same step guards all three builders here.
                if (clientBuilder.isBuilt) {
                    clientBuilder.copyOnWrite();
                    clientBuilder.isBuilt = false;
                }
                ClientInfo.setAdUnitId((ClientInfo)clientBuilder.instance, adUnitId);
                if (headerBuilder.isBuilt) {
                    headerBuilder.copyOnWrite();
                    headerBuilder.isBuilt = false;
                }
                // Changes are applied inside out, client into header and then header into request,
                // because each build() yields the value the next setter needs.
                Header.setClient((Header)headerBuilder.instance, (ClientInfo)clientBuilder.build());
                if (request.isBuilt) {
                    request.copyOnWrite();
                    request.isBuilt = false;
                }
                ConfigRequest.setHeader((ConfigRequest)request.instance, (Header)headerBuilder.build());
                return;
            }
            default: {
                RequestContext requestContext = (RequestContext)this.payload;
                if (request.isBuilt) {
                    request.copyOnWrite();
                    request.isBuilt = false;
                }
                ConfigRequest.setContext((ConfigRequest)request.instance, requestContext);
                return;
            }
        }
    }

    /**
     * Binder.getCallingUid gives the IPC caller's uid only while a binder transaction is being
     * handled on this thread.
     */
    @Override
    public final BinderResponse fetchBinder(RequestParcel requestParcel) {
        return ((AdService)((LazyProvider)((HostState)this.payload).third).get()).handle(requestParcel, Binder.getCallingUid());
    }

    /**
     * Ignores the signal's contents; under the waiter's lock it clears pending and session, then
     * wakes every thread waiting on that lock.
     */
    @Override
    public final void signalReady(SignalResult signalResult) {
        RequestWaiter requestWaiter = (RequestWaiter)this.payload;
        synchronized (requestWaiter.lock) {
            Object waiter = this.payload;
            ((RequestWaiter)waiter).pending = null;
            if ((AdSession)((RequestWaiter)waiter).session != null) {
                ((RequestWaiter)this.payload).session = null;
            }
            ((RequestWaiter)this.payload).lock.notifyAll();
            return;
        }
    }

    public final FlagSnapshot newSnapshot() {
        return new FlagSnapshot(((IntFlagSet)this.payload).toArray());
    }

    @Override
    public final JSONObject getExtraJson() {
        return null;
    }

    /**
     * Gathers the distinct root views of visible tracked ad views, orders them by elevation, and
     * walks each one through childProcessor with payload as the node processor.
     */
    @Override
    public final void collectViews(View root, JSONObject state, ChildViewProcessor childProcessor, boolean topLevel, boolean fullMode) {
        ArrayList<View> rootViews = new ArrayList<View>();
        SharedLists sharedLists = SharedLists.INSTANCE;
        // With no SharedLists instance, no roots are collected and nothing is walked.
        if (sharedLists != null) {
            Collection collection = Collections.unmodifiableCollection(sharedLists.pending);
            int size = collection.size();
            // The identity map deduplicates roots by reference, so several tracked views under one
            // root yield that root only once.
            IdentityHashMap identityHashMap = new IdentityHashMap(size + size + 3);
            outer: for (TrackedAdView tracked : (Collection<TrackedAdView>)collection) {
                View trackedView = (View)tracked.viewRef.get();
                // A tracked view counts only if its reference still resolves and the view is
                // attached and shown.
                if (trackedView == null || !trackedView.isAttachedToWindow() || !trackedView.isShown()) continue;
                // Skip views hidden by a fully transparent ancestor
                View current = trackedView;
                while (current != null) {
                    if (current.getAlpha() == 0.0f) continue outer;
                    ViewParent parent = current.getParent();
                    current = parent instanceof View ? (View)parent : null;
                }
                View rootView = trackedView.getRootView();
                if (rootView == null || identityHashMap.containsKey(rootView)) continue;
                identityHashMap.put(rootView, rootView);
                float z = rootView.getZ();
                // Keep the root views ordered by elevation
                int insertAt = rootViews.size();
                // Stops at the first root whose Z is not greater, so equal elevations keep
                // encounter order: Z values 2, 0, 2 end up as 0, 2, 2, with the earlier 2 first.
                while (insertAt > 0 && rootViews.get(insertAt - 1).getZ() > z) {
                    --insertAt;
                }
                rootViews.add(insertAt, rootView);
            }
        }
        int count = rootViews.size();
        int i = 0;
        // Roots are walked lowest elevation first.
        while (i < count) {
            View rootView = rootViews.get(i);
            ViewNodeProcessor processor = (ViewNodeProcessor)this.payload;
            ((ViewTreeWalker)childProcessor).processView(rootView, processor, state, fullMode);
            ++i;
        }
    }

    @Override
    public final JSONObject getViewJson(View view) {
        throw null;
    }

    /**
     * Keeps a slice of the buffer's remaining bytes with its own position and limit, so sizes and
     * digest offsets count from the caller's position at construction.
     */
    public MultiTypeCallback(ByteBuffer byteBuffer) {
        this.kind = 1;
        this.payload = byteBuffer.slice();
    }

    /**
     * Kinds 12, 13 and 14 hand a request, event or status payload to the matching listener type;
     * other kinds deliver a KeyedValue's key and value.
     */
    @Override
    public final void dispatch(Object object) {
        switch (this.kind) {
            case 12: {
                RequestParcel requestParcel = (RequestParcel)this.payload;
                ((RequestListener)object).onRequest(requestParcel);
                return;
            }
            case 13: {
                EventPayload eventPayload = (EventPayload)this.payload;
                ((PayloadListener)object).onPayload(eventPayload);
                return;
            }
            case 14: {
                StatusInfo statusInfo = (StatusInfo)this.payload;
                ((StatusListener)object).onStatus(statusInfo);
                return;
            }
        }
        KeyedValue keyedValue = (KeyedValue)this.payload;
        ((KeyedValueListener)object).onValue((ValueKey)keyedValue.key, keyedValue.value);
    }

    /**
     * For a payload from the ByteBuffer constructor, this is the number of bytes that remained in
     * the source buffer at that time.
     */
    @Override
    public final long size() {
        return ((Buffer)this.payload).capacity();
    }

    @Override
    public final void updateDigests(MessageDigest[] digests, long offset, int length) {
        ByteBuffer slice;
        // Position, limit and slice run under the buffer's monitor, so concurrent calls cannot
        // interleave their windows; the resulting slice belongs to this call alone.
        synchronized ((ByteBuffer)this.payload) {
            Buffer buffer = (Buffer)this.payload;
            // The offset must fit in an int, because the cast truncates larger values.
            int start = (int)offset;
            buffer.position(start);
            ((Buffer)this.payload).limit(start + length);
            // For offset 100 and length 50, the slice covers bytes 100 to 149 of the payload, 50
            // bytes.
            slice = ((ByteBuffer)this.payload).slice();
        }
        int i = 0;
        while (i < digests.length) {
            ((Buffer)slice).position(0);
            // update(ByteBuffer) consumes the slice up to its limit, which is why position is
            // reset to 0 before each digest so every digest sees the same bytes.
            digests[i].update(slice);
            ++i;
        }
    }

    /**
     * Adds value to the flag set only when enabled is true; a call with false changes nothing.
     */
    public final void maybeNotify(int value, boolean enabled) {
        IntFlagSet flagSet = (IntFlagSet)this.payload;
        if (enabled) {
            flagSet.add(value);
        }
    }

    /**
     * Does nothing when the owner has no media host.
     */
    @Override
    public final void removeMediaView() {
        MediaViewHost mediaHost = ((MediaViewOwner)this.payload).mediaHost;
        if (mediaHost != null) {
            mediaHost.removeView("_videoMediaView");
        }
    }

    @Override
    public final void onTouch(MotionEvent motionEvent) {
    }

    @Override
    public final ByteSource asBytesSource() {
        byte[] bytes = (byte[])this.payload;
        return new ByteArraySource(bytes);
    }

    @Override
    public final JSONObject getJson() {
        return null;
    }

    /**
     * Maps media_type 0 to 2 and 1 to 1; an absent key (optInt yields -1) or any other value maps
     * to 3.
     */
    public final int getMediaType() {
        switch (((JSONObject)this.payload).optInt("media_type", -1)) {
            default: {
                return 3;
            }
            case 0: {
                return 2;
            }
            case 1: 
        }
        return 1;
    }

    public MultiTypeCallback(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * Fixes kind 8 with a fresh IntFlagSet as payload.
     */
    public MultiTypeCallback() {
        this.kind = 8;
        IntFlagSet flagSet = new IntFlagSet(9);
        this.payload = flagSet;
    }

    public MultiTypeCallback(ApkSignatureUtils signatureUtils) {
        this.kind = 2;
        this.payload = signatureUtils;
    }

    /**
     * The third argument is ignored, so this behaves like the two-argument constructor.
     */
    public MultiTypeCallback(int kind, Object payload, int ignored) {
        this.kind = kind;
        this.payload = payload;
    }
}

/*
 * Implements one multi-purpose adapter in which the integer kind decides what target holds, and
 * each method casts target to the type it needs. A method called on an instance built for another
 * kind fails with a ClassCastException. The roles are: keyset editing (unique key IDs, new keys,
 * choosing the primary key, building a handle); per-app event stores keyed by
 * AccessTokenAppIdPair; measurement listener registration and logging; menu, window-inset, pager
 * and connection callbacks; ContentInfo accessors; and DASH manifest load callbacks. The DASH
 * callbacks compare each new manifest with the previous one, retry stale ones with growing delays
 * and resolve clock timing before the source processes the manifest.
 */
package unnamed
import com.google.android.exoplayer2.upstream.ParsingLoadable
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter
import com.google.android.exoplayer2.upstream.Loader
import com.google.crypto.tink.proto.OutputPrefixType

import com.facebook.FacebookSdk

import androidx.collection.ArrayMap
import com.facebook.internal.AttributionIdentifiers
import com.facebook.appevents.AppEventsLogger
import com.facebook.appevents.AppEvent
import android.content.ClipData
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.BadParcelableException
import android.os.Binder
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.NetworkOnMainThreadException
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import android.util.SparseArray
import android.view.ContentInfo
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.ActionMenuView
import androidx.compose.ui.platform.AndroidComposeView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.exoplayer2.ParserException
import com.google.android.exoplayer2.source.dash.DashManifestStaleException
import java.io.IOException
import java.security.GeneralSecurityException
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.google.android.gms.common.wrappers.InstantApps
import com.facebook.appevents.AccessTokenAppIdPair

class ViewHolder2 : ContentInfoCompatImpl {
    // Selects which role this instance plays and how target is interpreted.
    var kind = 0
    /**
     * Read by every method through a cast, so its runtime type must match the role chosen by the
     * constructor.
     */
    var target: Any? = null

    constructor(handler: AdEventHandler) : this(7, handler)

    constructor(state: MeasurementState) : this(23, state)

    /**
     * With one Int argument, this call resolves to the constructor(i: Int) overload, so a no-arg
     * instance gets kind 5 and a SparseArray with initial capacity 10, not kind 10.
     */
    constructor() : this(10)

    constructor(view: AndroidComposeView) : this(6, view)

    constructor(info: ContentInfo) : this(8, info)

    constructor(source: DashMediaSourceImpl) : this(16, source)

    /**
     * Passes the insets to the primary constructor, then replaces target with a builder seeded
     * from those insets. The builder class depends on the API level: 30 and up, 29, or anything
     * older.
     */
    constructor(insets: WindowInsetsData) : this(9, insets) {
        this.kind = 9

        this.target = if (Build.VERSION.SDK_INT >= 30) {
            InsetsBuilderApi30(insets)
        } else if (Build.VERSION.SDK_INT >= 29) {
            InsetsBuilderApi29(insets)
        } else {
            InsetsBuilderApi20(insets)
        }
    }

    /**
     * The argument is only the SparseArray's initial capacity; the kind is always 5.
     */
    constructor(i: Int) : this(5, SparseArray<Any>(i))

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    companion object {
        /**
         * Marked volatile so that a value written on one thread is seen by readers on other
         * threads without extra locking.
         */
        @JvmField
        @Volatile
        var instance: ViewHolder2? = null
    }

    /**
     * The second parameter is never read; only kind decides the fresh target: a list for 11, a map
     * for 14, a 16-slot ItemVector for 4, an empty API-level insets builder for 9, null for 15,
     * and a HashSet for any other kind.
     */
    constructor(kind: Int, reserved: Int) : this(kind, null as? Any) {
        this.kind = kind
        this.target = when (kind) {
            11 -> ArrayList<Any>()

            15 -> null

            14 -> HashMap<Any, Any>()

            4 -> ItemVector(arrayOfNulls<VectorItem>(16))
            9 -> when {
                (Build.VERSION.SDK_INT >= 30) -> InsetsBuilderApi30()
                (Build.VERSION.SDK_INT >= 29) -> InsetsBuilderApi29()
                else -> InsetsBuilderApi20()
            }

            else -> HashSet<Any>()
        }
    }

    /**
     * Registers a listener at most once, keeping the EventListenerStub paired with it so that
     * later lookups can find the same stub.
     */
    fun addEventListener(listener: MeasurementEventListener) {
        val sdk = target as MeasurementSdk
        val stub: EventListenerStub

        // The duplicate check and the add share one lock on the listener list, so two threads
        // passing the same listener cannot both add a stub; a listener already present returns
        // before any stub is made.
        synchronized(sdk.listeners) {
            var i = 0
            val length = sdk.listeners.size

            while (i < length) {
                if (listener == (sdk.listeners[i] as Pair<*, *>).first) {
                    return
                }
                i++
            }

            stub = EventListenerStub(listener)
            sdk.listeners.add(Pair(listener, stub))
        }

        // With a live service the stub is registered directly; any of the listed exceptions is
        // swallowed, and control falls through to the queued task instead.
        if (sdk.service != null) {
            try {
                sdk.service.registerOnMeasurementEventListener(stub)
                return
            } catch (e: RemoteException) {
            } catch (e: BadParcelableException) {
            } catch (e: IllegalArgumentException) {
            } catch (e: IllegalStateException) {
            } catch (e: NetworkOnMainThreadException) {
            } catch (e: NullPointerException) {
            } catch (e: SecurityException) {
            } catch (e: UnsupportedOperationException) {
            }
        }

        // Runs when there is no service or when direct registration threw, handing the same stub
        // to a deferred MeasurementTask.
        sdk.runTask(MeasurementTask(sdk, stub, 2))
    }

    @Synchronized
    fun containsKeyId(keyId: Int): Boolean {
        val builder = target as KeysetProtoBuilder
        val iterator: Iterator<*> =
            Collections.unmodifiableList((builder.instance as KeysetProto).getKeyList()).iterator()

        while (iterator.hasNext()) {
            val key = iterator.next() as KeysetKey
            if (key.getKeyId() == keyId) {
                return true
            }
        }

        return false
    }

    @Synchronized
    @Throws(GeneralSecurityException::class)
    fun createKey(template: KeyTemplateSpec): KeysetKey {
        return createKeyData(KeyFactoryRegistry.newKeyData(template), template.getOutputPrefixType())
    }

    @Synchronized
    @Throws(GeneralSecurityException::class)
    fun createKeyData(keyData: KeyDataSpec?, prefixType: OutputPrefixType): KeysetKey {
        // The ID is drawn before the prefix check, so an UNKNOWN_PREFIX request still consumes a
        // random draw before it throws.
        val keyId = generateUniqueKeyId()
        if (prefixType === OutputPrefixType.UNKNOWN_PREFIX) {
            throw GeneralSecurityException("unknown output prefix type")
        } else {
            val builder = KeysetKey.newBuilder()

            // Each setter is preceded by ensureMutable because the builder's instance must be
            // writable before it is modified.
            builder.ensureMutable()
            KeysetKey.setKeyData(builder.instance as KeysetKey, keyData)

            builder.ensureMutable()
            KeysetKey.setKeyId(builder.instance as KeysetKey, keyId)

            builder.ensureMutable()
            KeysetKey.setEnabled(builder.instance as KeysetKey)

            builder.ensureMutable()
            KeysetKey.setOutputPrefix(builder.instance as KeysetKey, prefixType)

            return builder.build() as KeysetKey
        }
    }

    @Synchronized
    fun generateUniqueKeyId(): Int {
        var keyId: Int

        do {
            keyId = KeyIds.newKeyId()
        } while (this.containsKeyId(keyId))

        return keyId
    }

    /**
     * A caller in this process is judged by this app's own context. For another caller, the
     * package name is looked up only on API 26 and up, and an unknown UID or an older API gives
     * false.
     */
    fun isCallerInstantApp(): Boolean {
        if (Binder.getCallingUid() == android.os.Process.myUid()) {
            return InstantApps.isInstantApp(this.target as Context)
        } else {
            if (Build.VERSION.SDK_INT >= 26) {
                val nameForUid = (target as Context) .packageManager.getNameForUid(Binder.getCallingUid())
                if (nameForUid != null) {
                    return (target as Context) .packageManager.isInstantApp(nameForUid)
                }
            }

            return false
        }
    }

    @Synchronized
    @Throws(GeneralSecurityException::class)
    fun setPrimaryKey(keyId: Int) {
        var index = 0
        while (index < ((target as KeysetProtoBuilder).instance as KeysetProto).getKeyCount()) {
            val key = ((target as KeysetProtoBuilder).instance as KeysetProto).getKey(index)

            if (key.getKeyId() == keyId) {
                if (key.getStatus() != KeyStatus.ENABLED) {
                    throw GeneralSecurityException("cannot set key as primary because it's not enabled: $keyId")
                }
                val builder = this.target as KeysetProtoBuilder
                builder.ensureMutable()
                KeysetProto.setPrimaryKeyId(builder.instance as KeysetProto, keyId)
                return
            }
            index++
        }

        throw GeneralSecurityException("key not found: $keyId")
    }

    @Synchronized
    @Throws(GeneralSecurityException::class)
    fun addNewKey(template: KeyTemplateSpec) {
        val key = createKey(template)
        val builder = target as KeysetProtoBuilder

        builder.ensureMutable()
        KeysetProto.addKey(builder.instance as KeysetProto, key)
    }

    /**
     * Kind 21 reads the query result into a key/value map; every other kind delegates to a
     * ValueProvider and rejects a null result.
     */
    override fun provide(): Any? {
        when (this.kind) {
            21 -> {
                val gservicesQuery = target as GservicesQuery
                val cursor = gservicesQuery.contentResolver.query(gservicesQuery.uri, GservicesQuery.COLUMNS, null, null, null)

                // A null cursor and a cursor with zero rows both give an immutable empty map.
                if (cursor == null) {
                    return Collections.emptyMap<Any, Any>()
                } else {
                    try {
                        val count = cursor.count
                        if (count == 0) {
                            return Collections.emptyMap<Any, Any>()
                        } else {
                            // Up to 256 rows use a compact ArrayMap. Larger results use a HashMap
                            // sized to the row count with load factor 1.0, so 300 rows fit without
                            // rehashing.
                            val map: MutableMap<String?, String?> = if (count <= 256) {
                                ArrayMap(count)
                            } else {
                                HashMap<String?, String?>(count, 1.0F)
                            }

                            // Column 0 is the key and column 1 the value; a repeated key keeps the
                            // value from the last row that has it.
                            while (cursor.moveToNext()) {
                                map[cursor.getString(0)] = cursor.getString(1)
                            }

                            return map
                        }
                    } finally {
                        // Runs on every exit from the try, including the early empty-map return,
                        // so the cursor is never left open here.
                        cursor.close()
                    }
                }
            }
            else -> {
                // A null from the delegate becomes a NullPointerException with a fixed message
                // instead of being returned.
                val component = (this.target as ValueProvider).provide() as ProvidedComponent?
                return component
                    ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            }
        }
    }

    @Synchronized
    fun getStateFor(accessTokenAppIdPair: AccessTokenAppIdPair): SessionEventsStore? {
        return (target as HashMap<*, *>) [accessTokenAppIdPair] as SessionEventsStore?
    }

    /**
     * The lock covers only creating the wrapper; the returned view is read-only but reflects later
     * changes to the underlying set.
     */
    fun getUnmodifiableSet(): Set<*> {
        synchronized(this.target as Set<*>) {
            return Collections.unmodifiableSet(this.target as Set<*>)
        }
    }

    fun sendEmptyMessage(what: Int) {
        (this.target as Handler) .sendEmptyMessage(what)
    }

    override fun toString(): String {
        when (kind) {
            8 -> {
                return "ContentInfoCompat{" + (target as ContentInfo) + "}"
            }
            else -> {
                return super.toString()
            }
        }
    }

    override fun provideBannerComponent(): BannerComponent {
        val factory = target as AdComponentFactory
        return factory.createComponent(factory.config, null, "BANNER", null, null).bannerProvider.get() as BannerComponent
    }

    fun obtainMessage(what: Int, obj: Any?): Message {
        return (target as Handler) .obtainMessage(what, obj)
    }

    @Synchronized
    @Throws(GeneralSecurityException::class)
    fun getKeysetHandle(): KeysetHandleImpl {
        return KeysetHandleImpl.fromKeyset((target as KeysetProtoBuilder) .build() as KeysetProto)
    }

    @Synchronized
    fun getTotalCount(): Int {
        // Adds up getEventCount over all stored entries; an empty map gives 0.
        return (target as HashMap<*, SessionEventsStore>).values.sumOf { state -> state.getEventCount() }
    }

    @Synchronized
    fun getOrCreateStateFor(accessTokenAppIdPair: AccessTokenAppIdPair): SessionEventsStore? {
        var state = (target as HashMap<AccessTokenAppIdPair, SessionEventsStore>) [accessTokenAppIdPair]

        if (state == null) {
            val context = FacebookSdk.getApplicationContext()
            val identifiers = AttributionIdentifiers.getAttributionIdentifiers(context)
            // When no attribution identifiers are available, nothing is cached and null is
            // returned, so the next call for the same pair tries again.
            state = if (identifiers != null) {
                SessionEventsStore(identifiers, AppEventsLogger.getAnonymousAppDeviceGUID(context))
            } else {
                null
            }
        }

        if (state == null) {
            return null
        } else {
            (target as HashMap<AccessTokenAppIdPair, SessionEventsStore>) [accessTokenAppIdPair] = state
            return state
        }
    }

    @Synchronized
    fun dispatchEvents(persistedEvents: PersistedEventsStore) {
        var entries: Set<Map.Entry<*, *>>? = null

        if (!CrashShieldHandler.isObjectCrashing(persistedEvents)) {
            try {
                entries = persistedEvents.events.entries
            } catch (e: Throwable) {
                CrashShieldHandler.handleThrowable(e, persistedEvents)
            }
        }

        for (entry in entries!!) {
            // Events whose pair yields no store are skipped, not queued.
            val state = getOrCreateStateFor(entry.key as AccessTokenAppIdPair)

            if (state != null) {
                for (event in entry.value as List<*>) {
                    state.addEvent(event as AppEvent)
                }
            }
        }
    }

    @Synchronized
    fun getKeys(): MutableSet<*> {
        return (this.target as HashMap<*, *>) .keys
    }

    /**
     * True only when appId is empty and the logger accepts level 3; any non-empty appId gives
     * false.
     */
    fun isLoggable(): Boolean {
        if (TextUtils.isEmpty((this.target as MeasurementState) .appId)) {
            val logger = (this.target as MeasurementState) .logger
            // The logger must pass the initialization check before it is queried.
            MeasurementState.checkInitialized(logger)
            return logger.isLoggable(3)
        } else {
            return false
        }
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getAppInfo(flags: Int, packageName: String): ApplicationInfo {
        return (this.target as Context).packageManager.getApplicationInfo(packageName, flags)
    }

    fun getInsets(): WindowInsetsData {
        return (this.target as InsetsBuilderImpl).build()
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getPackageInfo(flags: Int, packageName: String): PackageInfo {
        return (this.target as Context) .packageManager.getPackageInfo(packageName, flags)
    }

    /**
     * Reacts only to the root menu, and only when an action bar exists, a window callback is set
     * and the delegate is not destroyed. It returns true in every case.
     */
    override fun onSubMenuOpened(menu: MenuBuilder): Boolean {
        if (menu === menu.getRootMenu()) {
            val delegate = target as AppCompatDelegateState
            if (delegate.hasActionBar) {
                val callback = delegate.window.callback
                if (callback != null && !delegate.isDestroyed) {
                    callback.onMenuOpened(108, menu)
                }
            }
        }
        return true
    }

    /**
     * An empty appId is logged as an error when a state exists, and the event is dropped. A known
     * appId is posted to the scheduler as a LogEventTask.
     */
    override fun logEvent(appId: String?, name: String?, params: Bundle?) {
        if (TextUtils.isEmpty(appId)) {
            val state = (target as MeasurementService).state
            if (state != null) {
                val logger = state.logger
                MeasurementState.checkInitialized(logger)
                logger.error.log(name, "AppId not known when logging event")
                return
            }
        } else {
            (target as MeasurementService).getScheduler().post(LogEventTask(this, appId, name, params, 16))
        }
    }

    override fun getFlags(): Int {
        return (target as ContentInfo).flags
    }

    override fun getSource(): Int {
        return (target as ContentInfo).source
    }

    /**
     * Mutates the given padding object and applies it to the view, returning the insets unchanged
     * so they remain available to others.
     */
    override fun onApplyWindowInsets(view: View?, insets: WindowInsetsData, padding: com.google.android.material.internal.ViewUtils.RelativePadding): WindowInsetsData {
        val bottom = padding.bottom
        var start = padding.start

        padding.bottom = bottom + insets.getBottomInset()

        val isRtl = ViewCompatApi.getLayoutDirection(view) == 1
        val left = insets.getLeftInset()
        val right = insets.getRightInset()

        // Start takes the left inset in LTR and the right inset in RTL, and end takes the other.
        // For example, start 8, end 0, left 24, right 0 in LTR gives start 32 and end 0; the same
        // numbers in RTL give start 8 and end 24.
        start += if (isRtl) right else left
        padding.start = start

        padding.end += if (isRtl) left else right

        ViewCompatApi.setPaddingRelative(view, padding.start, padding.top, padding.end, padding.bottom)
        return insets
    }

    override fun onMenuDismissed(menu: MenuBuilder?) {
        val callback = (this.target as ActionMenuView) .v

        if (callback != null) {
            callback.onMenuDismissed(menu)
        }
    }

    override fun getClip(): ClipData {
        return (this.target as ContentInfo).clip
    }

    override fun getContentInfo() =
        target as ContentInfo

    override fun onMenuItemSelected(menu: MenuBuilder?, item: MenuItem): Boolean {
        val view = target as ActionMenuView
        return if (view.A == null) {
            false
        } else {
            (view.A as CallbackAdapter).onMenuItemClick(item)
        }
    }

    override fun onPrevious(view: View): Boolean {
        val provider = target as PagerAccessibilityProvider

        val i = (view as ViewPager2).currentItem - 1
        val viewPager = provider.viewPager!!

        if (viewPager.r) {
            viewPager.d(i, true)
        }

        return true
    }

    override fun onEvent(result: ConnectionResultInfo) {
        if (result.statusCode == 0) {
            val client = target as GmsClientBase
            client.getRemoteService(null, client.getScopes())
            return
        }
        (target as GmsClientBase).failedListener?.onConnectionFailed(result)
    }

    /**
     * Finds the panel that owns the root menu (for a submenu) or the menu itself. If no panel owns
     * that menu, nothing happens.
     */
    override fun onMenuChanged(menu: MenuBuilder, allMenusAreClosing: Boolean) {
        val rootMenu = menu.getRootMenu()
        val isSubMenu = rootMenu !== menu
        val delegate = target as AppCompatDelegateState
        val panelMenu: MenuBuilder = if (isSubMenu) rootMenu else menu

        val panels = delegate.panels
        val count = panels?.size ?: 0
        var panel: PanelFeatureState? = null

        var index = 0
        while (index < count) {
            val candidate = panels!![index]
            if (candidate != null && candidate.menu === panelMenu) {
                panel = candidate
                break
            }
            index++
        }

        // A submenu change reports the panel as closed with the root menu and then closes it
        // fully. A root menu change closes the panel only as far as allMenusAreClosing says.
        if (panel != null) {
            if (isSubMenu) {
                (target as AppCompatDelegateState).callOnPanelClosed(panel.featureId, panel, rootMenu)
                (target as AppCompatDelegateState).closePanel(panel, true)
            } else {
                (target as AppCompatDelegateState).closePanel(panel, allMenusAreClosing)
            }
        }
    }

    /**
     * Reports the cancellation with the bytes loaded so far; the media fields are -1, null or 0,
     * and both media times are the sentinel -9223372036854775807 (one above Long.MIN_VALUE).
     */
    override fun onLoadCanceled(task: Loader.Loadable?, elapsedRealtimeMs: Long, loadDurationMs: Long, released: Boolean) {
        val loadable = task as ParsingLoadable<*>
        val eventDispatcher = (target as DashMediaSourceImpl).eventDispatcher
        val dataSource = loadable.dataSource

        eventDispatcher.loadCanceled(loadable.type, -1, null, 0, null,
            -9223372036854775807L, -9223372036854775807L,
            elapsedRealtimeMs, loadDurationMs, dataSource.bytesLoaded
        )
    }

    /**
     * Reports the completed load, then decides whether the new manifest replaces the old one,
     * whether to retry it as stale, or whether to fail.
     */
    override fun onLoadCompleted(task: Loader.Loadable?, elapsedRealtimeMs: Long, loadDurationMs: Long) {
        val loadable = task as ParsingLoadable<*>
        val source = target as DashMediaSourceImpl
        val dataSource = loadable.dataSource

        source.eventDispatcher.loadCompleted(loadable.type, -1, null, 0, null,
            -9223372036854775807L, -9223372036854775807L,
            elapsedRealtimeMs, loadDurationMs, dataSource.bytesLoaded
        )

        val manifest = loadable.result as DashManifestInfo
        val oldManifest = source.manifest
        // With no previous manifest the count is 0, so the loop below never dereferences the old
        // manifest.
        val oldPeriodCount = if (oldManifest == null) 0 else oldManifest.periods.size
        val newFirstPeriodStartMs = manifest.getPeriod(0).startMs

        // Counts the leading old periods that start before the new manifest's first period. For
        // example, old starts 0, 10000 and 20000 with a new first start of 10000 give 1 removed
        // period.
        var removedPeriodCount = 0
        while (removedPeriodCount < oldPeriodCount) {
            if (source.manifest!!.getPeriod(removedPeriodCount).startMs >= newFirstPeriodStartMs) {
                break
            }

            removedPeriodCount++
        }

        if (manifest.dynamic) {
            // A dynamic manifest is accepted only if it keeps at least as many periods as the old
            // ones still present, and if its publish time in microseconds (ms × 1000) is later
            // than the expired mark or no mark is set.
            if (oldPeriodCount - removedPeriodCount <= manifest.periods.size) {
                val expiredPublishTimeUs = source.expiredManifestPublishTimeUs
                if (expiredPublishTimeUs == -9223372036854775807L || manifest.publishTimeMs * 1000L > expiredPublishTimeUs) {
                    source.staleManifestReloadAttempt = 0
                    finishLoad(source, manifest, loadable, elapsedRealtimeMs, loadDurationMs, oldPeriodCount, removedPeriodCount)
                    return
                }
            }

            // The post-increment compares the old attempt count with the minimum retry count. The
            // delay is (attempt − 1) × 1000 ms capped at 5000: attempts 1, 2, 3 wait 0, 1000 and
            // 2000 ms, and attempt 7 onward waits 5000 ms.
            if (source.staleManifestReloadAttempt++ < source.loadErrorPolicy.getMinimumRetryCount(loadable.type)) {
                val delayMs = Math.min((source.staleManifestReloadAttempt - 1) * 1000, 5000)

                source.handler.postDelayed(source.refreshRunnable, delayMs.toLong())
                return
            }

            // Once retries are exhausted, a stale-manifest error is stored on the source and
            // nothing more is scheduled.
            source.manifestFatalError = DashManifestStaleException()
            return
        }

        // A manifest that is not dynamic is accepted without any staleness check.
        finishLoad(source, manifest, loadable, elapsedRealtimeMs, loadDurationMs, oldPeriodCount, removedPeriodCount)
    }

    /**
     * Stores the accepted manifest and load timestamps, may switch the manifest URI, and then
     * either processes the manifest or first resolves clock timing.
     */
    private fun finishLoad(
        source: DashMediaSourceImpl,
        manifest: DashManifestInfo,
        loadable: ParsingLoadable<*>,
        elapsedRealtimeMs: Long,
        loadDurationMs: Long,
        oldPeriodCount: Int,
        removedPeriodCount: Int
    ) {
        source.manifest = manifest

        // A pending load flag survives only while the new manifest is still dynamic.
        source.manifestLoadPending = source.manifestLoadPending and manifest.dynamic
        source.manifestLoadStartTimestampMs = elapsedRealtimeMs - loadDurationMs
        source.manifestLoadEndTimestampMs = elapsedRealtimeMs

        if (manifest.location != null) {
            val lock = source.manifestUriLock

            synchronized(lock) {
                // The URI is replaced only if it is still the exact object this load used, so a
                // URI changed meanwhile by another thread is not overwritten; the lock serializes
                // this check with other holders of manifestUriLock.
                if (loadable.dataSpec.uri === source.manifestUri) {
                    source.manifestUri = source.manifest!!.location
                }
            }
        }

        // Clock timing is resolved only on the first manifest (no earlier periods). Later loads
        // just advance firstPeriodId by the number of periods dropped from the front.
        if (oldPeriodCount == 0) {
            val current = source.manifest!!

            if (current.dynamic) {
                val utcTiming = current.utcTiming

                if (utcTiming != null) {
                    val scheme = utcTiming.schemeIdUri

                    // The direct schemes carry the time in the value itself. The http-iso schemes
                    // load the value as a URI with the ISO 8601 parser, the http-xsdate schemes
                    // with the xs:dateTime parser, and any other scheme is logged and processed
                    // without an offset.
                    if (!MediaUtil.areEqual(scheme, "urn:mpeg:dash:utc:direct:2014")
                        && !MediaUtil.areEqual(scheme, "urn:mpeg:dash:utc:direct:2012")) {
                        if (!MediaUtil.areEqual(scheme, "urn:mpeg:dash:utc:http-iso:2014")
                            && !MediaUtil.areEqual(scheme, "urn:mpeg:dash:utc:http-iso:2012")) {
                            if (!MediaUtil.areEqual(scheme, "urn:mpeg:dash:utc:http-xsdate:2014")
                                && !MediaUtil.areEqual(scheme, "urn:mpeg:dash:utc:http-xsdate:2012")) {
                                Log.e("DashMediaSource", "Failed to resolve UtcTiming element.",
                                    IOException("Unsupported UTC timing scheme"))

                                source.processManifest(true)
                                return
                            }

                            // Starts the timing load with loadable type 5, and reports it as
                            // started with the time returned by startLoading; processing waits for
                            // that load's callback.
                            val timingLoadable = ParsingLoadable(source.dataSource, Uri.parse(utcTiming.value), 5, XsDateTimeParserImpl())
                            val startedMs = source.loader.startLoading(timingLoadable, CallbackAdapter(source), 1)

                            source.eventDispatcher.loadStarted(timingLoadable.dataSpec, timingLoadable.type, -1, null, 0, null,
                                -9223372036854775807L, -9223372036854775807L,
                                startedMs
                            )
                            return
                        }

                        // Same as the xs:dateTime branch, but parses the response as ISO 8601.
                        val timingLoadable = ParsingLoadable(source.dataSource, Uri.parse(utcTiming.value), 5, Iso8601ParserImpl())
                        val startedMs = source.loader.startLoading(timingLoadable, CallbackAdapter(source), 1)

                        source.eventDispatcher.loadStarted(timingLoadable.dataSpec, timingLoadable.type, -1, null, 0, null,
                            -9223372036854775807L, -9223372036854775807L,
                            startedMs
                        )
                        return
                    }

                    // The offset is the parsed server time minus the local end time of the
                    // manifest load. A parse failure is logged, and the manifest is processed
                    // either way.
                    try {
                        source.elapsedRealtimeOffsetMs = MediaUtil.parseXsDateTime(utcTiming.value) - source.manifestLoadEndTimestampMs
                        source.processManifest(true)
                    } catch (e: ParserException) {
                        Log.e("DashMediaSource", "Failed to resolve UtcTiming element.", e)
                        source.processManifest(true)
                    }
                    return
                }
            }

            source.processManifest(true)
        } else {
            source.firstPeriodId += removedPeriodCount
            source.processManifest(true)
        }
    }

    /**
     * Asks the retry policy for a delay; the result decides the returned action and is reported to
     * the event dispatcher.
     */
    override fun onLoadError(task: Loader.Loadable?, elapsedRealtimeMs: Long, loadDurationMs: Long, error: IOException?, errorCount: Int): Loader.LoadErrorAction {
        val loadable = task as ParsingLoadable<*>
        val source = target as DashMediaSourceImpl
        val retryDelayMs = RetryPolicy.getRetryDelayMsFor(error, errorCount)
        // A delay equal to the sentinel -9223372036854775807 means the load fails without a retry;
        // any other value schedules a retry after that many milliseconds.
        val action: Loader.LoadErrorAction = if (retryDelayMs == -9223372036854775807L) {
            Loader.DONT_RETRY_FATAL
        } else {
            Loader.createRetryAction(false, retryDelayMs)
        }

        // The last argument is true exactly when the action is not a retry.
        source.eventDispatcher.loadError(loadable.type, -1, null, 0, null, -9223372036854775807L, -9223372036854775807L,
            elapsedRealtimeMs, loadDurationMs, loadable.dataSource.bytesLoaded, error, !action.isRetry())

        return action
    }
}

/*
 * Holds several unrelated roles in one class, picked by kind, with first, second and flag reread
 * as that role's state. Each constructor fixes kind and which object goes into each field. The
 * methods then cast those fields, so a method works only on a holder built for its role. The roles
 * are: a section reader (initialize before consume), a result callback, a track-info factory, an
 * index appender, a reflective instance-creator lookup, a deep-link handler, a clearcut loader,
 * and an activity tracker and action queue. The tracker and queue methods lock on first, so first
 * must be non-null.
 */
package unnamed

import com.google.gson.ReflectionAccessFilter

import com.google.gson.internal.ReflectionAccessFilterHelper

import com.google.gson.internal.reflect.ReflectionHelper

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.os.IInterface
import android.os.RemoteException
import com.google.android.gms.internal.ads.zzcgy
import com.pubmatic.sdk.common.browser.POBInternalBrowserActivity
import com.pubmatic.sdk.common.log.POBLog
import java.lang.reflect.Constructor
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.util.ArrayDeque
import java.util.EnumMap
import java.util.EnumSet
import java.util.Queue
import java.util.SortedMap
import java.util.SortedSet
import java.util.concurrent.ConcurrentMap
import java.util.concurrent.ConcurrentNavigableMap
import java.util.concurrent.ExecutorService

/**
 * Holder shared by several roles; [kind] tells the role, and [first], [second] and [flag]
 * hold that role's state.
 */
class FlexibleHolder (@JvmField var kind: Int, @JvmField var first: Any?, @JvmField var second: Any?, @JvmField var flag: Boolean) :
    SectionReader, ResultCallback, TrackInfoFactory, IndexVisitor {

    /**
     * Kind 11: the StateSource goes into first and the StateHolder into second, the reverse of the
     * parameter order.
     */
    constructor(second: StateHolder, flag: Boolean, first: StateSource) : this(11, first, second, flag)

    constructor(config: ConfigSource, tags: Set<*>, enabled: Boolean) : this(2, config, tags, enabled)

    /**
     * Kind 15, used by handleDeepLink: the listener is in first, the context in second, and flag
     * records whether the internal browser has already been opened.
     */
    constructor(context: Context, listener: UrlHandlerListener) : this(15, listener, context, false)

    constructor(first: String, flag: Boolean) : this(6, first, "com.google.android.gms", flag)

    /**
     * Kind 8 keeps the background executor in second. A config flag decides whether loadClearcut
     * runs on that executor through a ContextTask or at once on the calling thread.
     */
    constructor(context: Context) : this(8, null, AdExecutors.background, false) {
        Flags.initialize(context)
        val backgroundFlag = Flags.loadClearcutInBackground
        if (ConfigRegistry.instance.store.get(backgroundFlag) as Boolean) {
            (second as ExecutorService).execute(ContextTask(11, this, context))
        } else {
            loadClearcut(context)
        }
    }

    constructor(changes: LinkedHashMap<*, *>, pointerInputEvent: PointerInputEvent) : this(0, changes, pointerInputEvent, false)

    /**
     * Kind 14 puts the map in first and the list in second, the reverse of the parameter order.
     * toString prints only the map.
     */
    constructor(second: List<*>, first: Map<*, *>, flag: Boolean) : this(14, first, second, flag)

    /**
     * Kinds 7 and 12 get a fresh Any() in first, which the synchronized methods use as their lock.
     * Any kind not listed, such as 1 or 9, ends with flag true. Kind 3 keeps every field null and
     * false.
     */
    constructor(kind: Int) : this(kind, null, null, false) {
        when (kind) {
            3 -> {}
            4 -> {
                first = null
                flag = false
                second = null
            }
            5 -> flag = false
            7 -> {
                first = Any()
                second = null
                flag = false
            }
            8 -> second = AdExecutors.background
            12 -> first = Any()
            else -> flag = true
        }
    }

    /**
     * Kind 13 starts with flag true, so appendSeparated writes no separator before the first
     * index.
     */
    constructor(second: IndexCollection, first: StringBuilder) : this(13, first, second, true)

    /**
     * Data that arrives before the adjuster knows its offset is dropped unread. After that, the
     * format is sent once and every remaining byte of each packet becomes one sample.
     */
    override fun consume(data: PacketData) {
        val started = flag
        var timeUs = TIME_UNSET
        if (!started) {
            if ((first as TimestampAdjuster).timestampOffset() == TIME_UNSET) {
                return
            }
            (second as TrackOutput).format(FormatFactory.withOffset((first as TimestampAdjuster).timestampOffset(), null, "application/x-scte35"))
            flag = true
        }
        // The size is read before sampleData consumes the packet, so it counts the whole section.
        val size = data.bytesLeft()
        (second as TrackOutput).sampleData(size, data)
        val output = second as TrackOutput
        val adjuster = first as TimestampAdjuster
        val sampleTimeUs: Long
        // When an unadjusted timestamp has been seen, the sample time is that time plus the
        // offset, for example 1_000_000 + 500 = 1_000_500. Otherwise firstSampleTimestampUs is
        // used, with Long.MAX_VALUE replaced by TIME_UNSET.
        if (adjuster.lastUnadjustedTimestampUs != TIME_UNSET) {
            timeUs = adjuster.lastUnadjustedTimestampUs + adjuster.timestampOffsetUs
            sampleTimeUs = timeUs
        } else {
            var firstTimeUs = adjuster.firstSampleTimestampUs
            if (firstTimeUs == Long.MAX_VALUE) {
                firstTimeUs = timeUs
            }
            sampleTimeUs = firstTimeUs
        }
        output.sampleMetadata(sampleTimeUs, 1, size, 0, null)
    }

    /**
     * Must run before consume, which casts first to the adjuster and second to the track.
     * generateNewId and checkInitialized come before trackId and formatId are read.
     */
    override fun initialize(adjuster: TimestampAdjuster, output: ExtractorOutput, idGenerator: TrackIdGenerator) {
        first = adjuster
        idGenerator.generateNewId()
        idGenerator.checkInitialized()
        val track = output.track(idGenerator.trackId, 4)
        second = track
        idGenerator.checkInitialized()
        // This first format carries no offset. consume later sends one with the adjuster's offset.
        track.format(FormatFactory.withTrackId(idGenerator.formatId, "application/x-scte35"))
    }

    /**
     * flag marks the first item. For indices 3, 5 and 8 the builder gets "3, 5, 8".
     */
    override fun appendSeparated(item: IndexedItem, index: Int) {
        if (flag) {
            flag = false
        } else {
            (first as StringBuilder).append(", ")
        }
        (first as StringBuilder).append(index)
    }

    /**
     * The loop adds index 0 and returns on its next pass, so the list has one entry built from
     * supports[0]. supports must have at least one element.
     */
    override fun createTrackInfos(rendererIndex: Int, group: TrackGroupInfo, supports: IntArray): TrackInfoList {
        val parameters = first as SelectionParameters
        val selectionContext = second as SelectionContext
        val enabled = flag
        val check = ParametersCheck(parameters)
        val builder = TrackInfoLists.builder()
        var index = 0
        while (true) {
            if (index > 0) {
                return builder.build()
            }
            builder.add(TrackInfo(rendererIndex, group, index, selectionContext, supports[index], enabled, check))
            index++
        }
    }

    /**
     * Marks the pending result successful and delivers it. The dispatcher is finished only when
     * flag is set.
     */
    override fun finishWith(o: Any?) {
        val dispatcher = first as ResultDispatcher
        val pending = second as PendingResult
        pending.setSuccessful(true)
        dispatcher.deliver(pending)
        if (flag) {
            (first as ResultDispatcher).finish()
        }
    }

    /**
     * Tries, in order, special enum factories, a no-argument constructor, a default collection or
     * map factory, an abstract or interface error, then Unsafe allocation if flag and the access
     * filter allow it.
     */
    fun newInstanceCreator(typeToken: TypeInfo): InstanceFactory? {
        val type = typeToken.type
        val rawType: Class<*> = typeToken.rawType
        StringUtils.checkValue((first as Map<*, *>)[type])
        StringUtils.checkValue((first as Map<*, *>)[rawType])
        // EnumSet and EnumMap get their own factories from the full type before any constructor
        // lookup.
        val assignableFrom = EnumSet::class.java.isAssignableFrom(rawType)
        var factory: InstanceFactory? = null
        val specialFactory: InstanceFactory? = if (assignableFrom) {
            ScheduledTaskHolder(3, type)
        } else if (rawType == EnumMap::class.java) {
            EnumMapFactory(type)
        } else {
            null
        }
        if (specialFactory != null) {
            return specialFactory
        }
        // The filter result is worked out once. It is used both for constructor access and for the
        // Unsafe fallback.
        val filterResult = ReflectionAccessFilterHelper.getFilterResult(second as List<ReflectionAccessFilter>, rawType)
        var constructorFactory: InstanceFactory? = null
        // Abstract types skip the constructor lookup. Unless they are a collection or map, they
        // reach instantiationError.
        if (!Modifier.isAbstract(rawType.modifiers)) {
            val declaredConstructor: Constructor<*>? = try {
                rawType.getDeclaredConstructor()
            } catch (_: NoSuchMethodException) {
                null
            }
            if (declaredConstructor != null) {
                // ALLOW always grants access. Otherwise the constructor must already be
                // accessible, and under BLOCK_ALL it must also be public.
                val canAccess = filterResult == ReflectionAccessFilter.FilterResult.ALLOW || (ReflectionAccessFilterHelper.canAccess(declaredConstructor, null) && (filterResult != ReflectionAccessFilter.FilterResult.BLOCK_ALL || Modifier.isPublic(declaredConstructor.modifiers)))
                val message: String? = if (!canAccess) {
                    "Unable to invoke no-args constructor of " + rawType + "; the ReflectionAccessFilter does not permit making it accessible. Register an InstanceCreator or a TypeAdapter for this type."
                } else if (filterResult != ReflectionAccessFilter.FilterResult.ALLOW) {
                    // Only an allowed type is made accessible; the filtered one is already accessible.
                    null
                } else try {
                    declaredConstructor.isAccessible = true
                    null
                } catch (e: Exception) {
                    "Failed making constructor '" + ReflectionHelper.constructorToString(declaredConstructor) + "' accessible; either increase its visibility or write a custom InstanceCreator or TypeAdapter for its declaring type: " + e.message
                }
                // A blocked constructor yields a failing factory rather than null. The search
                // stops here, so collection defaults and Unsafe are never tried for that type.
                constructorFactory = if (message != null) {
                    FailingFactory(message, 2)
                } else {
                    MultiRoleAdapter2(7, declaredConstructor)
                }
            }
        }
        if (constructorFactory != null) {
            return constructorFactory
        }
        // More specific interfaces are checked first. A SortedSet is also a Set, and a
        // ConcurrentNavigableMap is also a ConcurrentMap and a SortedMap. A List ends in the last
        // branch.
        if (Collection::class.java.isAssignableFrom(rawType)) {
            factory = if (SortedSet::class.java.isAssignableFrom(rawType)) {
                SortedContainerFactory(7)
            } else if (Set::class.java.isAssignableFrom(rawType)) {
                ContainerFactory(7)
            } else if (Queue::class.java.isAssignableFrom(rawType)) {
                DefaultContainerFactory(7)
            } else {
                SortedContainerFactory(8)
            }
        } else if (Map::class.java.isAssignableFrom(rawType)) {
            factory = when {
                ConcurrentNavigableMap::class.java.isAssignableFrom(rawType) -> ContainerFactory(8)
                ConcurrentMap::class.java.isAssignableFrom(rawType) -> DefaultContainerFactory(8)
                SortedMap::class.java.isAssignableFrom(rawType) -> SortedContainerFactory(9)
                // Map<Int, String> gets ContainerFactory(9). Map<String, Int> and a raw Map get
                // DefaultContainerFactory(9).
                type is ParameterizedType && !String::class.java.isAssignableFrom(TypeInfo.get(type.actualTypeArguments[0]).rawType) -> ContainerFactory(9)
                else -> DefaultContainerFactory(9)
            }
        }
        if (factory != null) {
            return factory
        }
        // Interfaces and abstract types that no default factory matched get a factory that carries
        // the error message.
        val message = instantiationError(rawType)
        if (message != null) {
            return CacheTask(this, message, 23)
        }
        // Without a usable constructor, fall back to Unsafe allocation if it is allowed
        val unsafeFactory: InstanceFactory = if (filterResult != ReflectionAccessFilter.FilterResult.ALLOW) {
            TaggedHolder(this, "Unable to create instance of " + rawType + "; the ReflectionAccessFilter does not permit using reflection or Unsafe. Register an InstanceCreator or a TypeAdapter for this type.", 24)
        } else if (flag) {
            MultiTypeHolder(this, rawType, 23)
        } else {
            val unsafeMessage = "Unable to create instance of " + rawType + "; usage of JDK Unsafe is disabled. Registering an InstanceCreator or a TypeAdapter for this type, adding a no-args constructor, or enabling usage of JDK Unsafe may fix this problem."
            TaggedHolder(this, unsafeMessage, 24)
        }
        return unsafeFactory
    }

    companion object {
        private const val TIME_UNSET = -9223372036854775807L

        @JvmStatic
        fun instantiationError(c: Class<*>): String? {
            val modifiers = c.modifiers
            if (Modifier.isInterface(modifiers)) {
                return "Interfaces can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Interface name: " + c.name
            }
            if (Modifier.isAbstract(modifiers)) {
                return "Abstract classes can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Class name: " + c.name
            }
            return null
        }
    }

    /**
     * Returns true only when a pointer with a matching id exists and issuesEnterExit is set. If no
     * pointer matches, it returns false.
     */
    fun hasChangeAt(l: Long): Boolean = ((second as PointerInputEvent).pointers as List<*>).let {
        (it.find { entry -> PointerIds.isSame((entry as PointerInputData).id, l) } as PointerInputData?).let { found ->
            found != null && found.issuesEnterExit
        }
    }


    /**
     * Copies a kind-2 holder's config, tags and enabled flag into a new builder.
     */
    fun toSnapshot(): ConfigBuilder = ConfigBuilder().let {
        it.config = first as ConfigSource
        it.tags = second as Set<*>
        it.enabled = flag
        it
    }

    /**
     * Tries the deep link first. On failure it opens the internal browser at most once per holder,
     * because flag is never reset here.
     */
    fun handleDeepLink(s: String) {
        if (FlowKt.openDeepLink(second as Context, s)) {
            POBLog.debug("POBUrlHandler", "Deep link success")
            (first as UrlHandlerListener).onDeepLinkSuccess()
        } else {
            SdkSettings.get()
            if (!flag) {
                flag = true
                val context = second as Context
                val listener = BrowserListener(this, s)
                // The listener is added to a static list on the activity. The intent carries that
                // listener's hash code alongside the url.
                if (POBInternalBrowserActivity.g == null) {
                    POBInternalBrowserActivity.g = ArrayList()
                }
                POBInternalBrowserActivity.g.add(listener)
                val intent = Intent(context, POBInternalBrowserActivity::class.java)
                intent.addFlags(268435456)
                intent.putExtra("url", s)
                intent.putExtra("listener_hash_code", listener.hashCode())
                context.startActivity(intent)
            } else {
                POBLog.warn("POBUrlHandler", "Internal browser already displayed")
            }
        }
    }

    /**
     * Returns null until initLifecycle or addListener has created the tracker.
     */
    fun getActivity(): Activity? {
        synchronized(first!!) {
            val tracker = second as ActivityTracker? ?: return null
            return tracker.currentActivity
        }
    }


    /**
     * The queue is created on the first enqueue. Until then drainQueue returns at once.
     */
    fun enqueue(omd1: QueuedAction?) {
        synchronized(first!!) {
            if (second == null) {
                second = ArrayDeque<QueuedAction>()
            }
            @Suppress("UNCHECKED_CAST")
            (second as Queue<QueuedAction?>).add(omd1)
        }
    }


    fun getContext(): Context? {
        synchronized(first!!) {
            val tracker = second as ActivityTracker? ?: return null
            return tracker.application
        }
    }

    /**
     * flag marks a drain in progress, so a second caller returns while another thread is draining.
     * Actions run outside the lock, so they may enqueue more work. When the queue is empty, flag
     * is cleared under the lock, and later enqueued actions wait for the next drainQueue call.
     */
    fun drainQueue(gv: Task) {
        synchronized(first!!) {
            if (second == null || flag) {
                return
            }
            flag = true
        }
        while (true) {
            val omd1 = synchronized(first!!) {
                val next = (second as Queue<*>).poll() as QueuedAction?
                if (next == null) {
                    flag = false
                    return
                }
                next
            }
            omd1.run(gv)
        }
    }


    /**
     * Runs only when the clearcut config flag is on. It uses the binder's local interface when
     * that is already a ClearcutLogger, otherwise it wraps the binder in a proxy. On success it
     * registers the wrapped context and sets flag.
     */
    fun loadClearcut(context: Context) {
        val enabledFlag = Flags.clearcutEnabled
        if (ConfigRegistry.instance.store.get(enabledFlag) as Boolean) {
            try {
                val logger: ClearcutLogger? = try {
                    val binder: IBinder? = ViewModelLazyFactory.forContext(context).loadBinder("com.google.android.gms.ads.clearcut.DynamiteClearcutLogger")
                    if (binder == null) {
                        null
                    } else {
                        val localInterface: IInterface? = binder.queryLocalInterface("com.google.android.gms.ads.clearcut.IClearcut")
                        if (localInterface is ClearcutLogger) localInterface
                        else ClearcutProxy(binder, "com.google.android.gms.ads.clearcut.IClearcut", 0)
                    }
                } catch (e: Exception) {
                    // Wrapping every loader exception in zzcgy lets the outer catch handle it,
                    // together with RemoteException and NullPointerException, with a single log
                    // line.
                    throw zzcgy(e)
                }
                first = logger
                val wrapped = WrappedObject(context)
                (first as ClearcutLogger).register(wrapped)
                flag = true
                return
            } catch (_: zzcgy) {
            } catch (_: RemoteException) {
            } catch (_: NullPointerException) {
            }
            AdLog.error("Cannot dynamite load clearcut")
        }
    }

    /**
     * flag makes this run only once. If the context does not resolve to an Application, it warns
     * and leaves flag false, so a later call can try again.
     */
    fun initLifecycle(context: Context) {
        synchronized(first!!) {
            if (!flag) {
                var applicationContext: Context? = context.applicationContext
                if (applicationContext == null) {
                    applicationContext = context
                }
                val application: Application? = if (applicationContext is Application) applicationContext else null
                if (application == null) {
                    AdLog.warn("Can not cast Context to Application")
                    return
                }
                if (second == null) {
                    second = ActivityTracker()
                }
                val tracker = second as ActivityTracker
                // The tracker may already exist from addListener, but it is registered for
                // lifecycle callbacks only once.
                if (!tracker.registered) {
                    application.registerActivityLifecycleCallbacks(tracker)
                    if (context is Activity) {
                        tracker.setActivity(context)
                    }
                    tracker.application = application
                    val delayFlag = Flags.activityTrackerDelay
                    tracker.backgroundDelay = ConfigRegistry.instance.store.get(delayFlag) as Long
                    tracker.registered = true
                }
                flag = true
            }
        }
    }

    /**
     * Can be called before initLifecycle; the tracker is created lazily and registered later.
     */
    fun addListener(tra1: ActivityListener?) {
        synchronized(first!!) {
            if (second == null) {
                second = ActivityTracker()
            }
            (second as ActivityTracker).addListener(tra1)
        }
    }


    fun removeListener(pkb1: ActivityEventListener?) {
        synchronized(first!!) {
            val tracker = second as ActivityTracker?
            if (tracker != null) {
                tracker.removeListener(pkb1)
            }
        }
    }

    override fun toString(): String = when (kind) {
            14 -> "" + (first as Map<*, *>).toString()
            else -> super.toString()
        }


    /**
     * Does nothing unless the result is still pending. Otherwise it stores the error, marks
     * failure and delivers, then finishes the dispatcher if flag is set.
     */
    override fun onError(e: Throwable?) {
        val pending = second as PendingResult
        if (pending.isPending()) {
            val dispatcher = first as ResultDispatcher
            pending.setError(e)
            pending.setSuccessful(false)
            dispatcher.deliver(pending)
            if (flag) {
                (first as ResultDispatcher).finish()
            }
        }
    }
}

/*
 * Builds one shared set of infrastructure components, all created eagerly in the constructor and
 * exposed as final fields of the static INSTANCE. Most fields are a plain construction. The
 * platform helper is chosen from the running API level, and the transform config, data source and
 * memory tracker get starting values right after creation. Every field is final, so each must be
 * assigned exactly once here.
 */
package unnamed;

import android.os.Build;

public final class ComponentRegistry {
    /**
     * Created during class initialisation, so every component below exists as soon as the class is
     * first used.
     */
    public static final ComponentRegistry INSTANCE = new ComponentRegistry();

    public final CacheComponent primaryImageCache;
    public final CacheComponent secondaryImageCache;
    public final RequestQueue requestQueue;
    public final ComponentSlot scheduler;
    public final PlatformHelper platformHelper;
    public final FlexibleHolder decoderFactory;
    public final BitmapPool bitmapPool;
    public final TransformConfig transformConfig;
    public final DataSourceHolder dataSource;
    public final Clock clock;
    public final RetryPolicy retryPolicy;
    public final ViewabilityEvent errorReporter;
    public final MetricsSink metricsSink;
    public final ThreadPoolHolder threadPool;
    public final ComponentSlot fileStore;
    public final ObjectProvider pathResolver;
    public final EncoderFactory encoderFactory;
    public final MemoryTracker memoryTracker;
    public final CodecRegistry codecRegistry;
    public final ComponentSlot eventLogger;
    public final MultiHolder timeoutPolicy;
    public final ConfigSource batchWriter;
    public final SessionClock sessionClock;
    public final LifecycleHook lifecycleHook;
    public final FlagStore flagStore;
    public final ComponentSlot cookieJar;

    public ComponentRegistry(){

        this.primaryImageCache = new CacheComponent(12);
        this.secondaryImageCache = new CacheComponent(13);
        this.requestQueue = new RequestQueue();
        this.scheduler = new ComponentSlot();
        int sdkInt = Build.VERSION.SDK_INT;
        // pick the helper that matches the running API level
        PlatformHelper helper;
        // The checks run from the highest level down and the first match wins: on API 29 the first
        // test fails and the 28 branch gives PlatformHelperApi28, while API 23 or lower falls
        // through to the base PlatformHelper. Reordering the tests would hand newer devices an
        // older helper.
        if(sdkInt >= 30){
            helper = new PlatformHelperApi30();
        }else{
            if(sdkInt >= 28){
                helper = new PlatformHelperApi28();
            }
            else{
                if(sdkInt >= 26){
                    helper = new PlatformHelperApi26();
                }
                else{
                    helper = (sdkInt >= 24) ? new PlatformHelperApi24() : new PlatformHelper();
                }
            }
        }

        this.platformHelper = helper;
        this.decoderFactory = new FlexibleHolder(7);
        this.bitmapPool = new BitmapPool();
        this.transformConfig = new TransformConfig();
        // The transform starts disabled with a neutral scale of 1.0.
        TransformConfig config = this.transformConfig;
        config.enabled = false;
        config.scale = 1.0F;
        this.dataSource = new DataSourceHolder();
        DataSourceHolder source = this.dataSource;
        source.current = null;
        // The callback is handed the holder itself, and a dedicated object serves as its lock.
        source.callback = new IndexedCallback(6, source);
        source.lock = new Object();
        // Uses the shared default clock instead of creating one.
        this.clock = Clock.DEFAULT;
        this.retryPolicy = new RetryPolicy(3);
        this.errorReporter = new ViewabilityEvent(26);
        this.metricsSink = new MetricsSink();
        this.threadPool = new ThreadPoolHolder(6);
        this.fileStore = new ComponentSlot();
        this.pathResolver = new ObjectProvider(4);
        this.memoryTracker = new MemoryTracker();
        MemoryTracker tracker = this.memoryTracker;
        // The tracker starts inactive, with its listener, owner, context and handler all unset.
        tracker.listener = null;
        tracker.active = false;
        tracker.owner = null;
        tracker.context = null;
        tracker.handler = null;
        this.encoderFactory = new EncoderFactory(5);
        this.codecRegistry = new CodecRegistry(12);
        this.eventLogger = new ComponentSlot();
        this.timeoutPolicy = new MultiHolder(9);
        this.batchWriter = new ConfigSource(4);
        this.sessionClock = new SessionClock();
        this.lifecycleHook = new LifecycleHook(0);
        this.flagStore = new FlagStore();
        this.cookieJar = new ComponentSlot();
    }
}

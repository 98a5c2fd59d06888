/*
 * Builds a per-host dependency graph and turns it into SessionController instances. The
 * constructor links providers from the app graph (config), the session graph (appSettings), the
 * host state (storeConfig) and the settings module (dispatcher), wrapping many in
 * DoubleCheck.provider so each yields one shared instance for this component's life. Multi-valued
 * bindings are assembled as ProviderList objects and handed to PlacementStateNames.fromList,
 * SetWrapper or other factories. createSessionController reads host state and these providers to
 * build a new controller per call, so memoized objects such as the error recorder are shared by
 * every controller it returns.
 */
package unnamed;
import javax.inject.Provider;
import dagger.internal.DoubleCheck;

import com.google.common.collect.ImmutableSet;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public final class AdComponent extends ComponentBase {
    /**
     * These are the parent graphs this component draws providers from. Both are kept as fields
     * because createSessionController reads appSettings (signer, user agent, listener source,
     * context) and config.networkMonitorProvider after construction.
     */
    public final AppGraph config;
    public final SessionGraph appSettings;
    /**
     * primaryStore, secondaryStore and tertiaryStore are new Dispatchers owned by this component
     * rather than passed in. primaryStore feeds storeBinding in the playback set, while
     * secondaryStore and tertiaryStore back secondaryBinding and tertiaryBinding near the end of
     * the constructor.
     */
    public final Dispatchers primaryStore;
    /**
     * This is the host state. createSessionController reads client, config and hostName from it
     * directly, while the constructor reaches it through hostStateModule, HostClientFactory and
     * HostConfigFactory.
     */
    public final HostState storeConfig;
    /**
     * This settings module is handed to most SettingsDependencyFactory bindings.
     * createSessionController also reads its store and policyStore and calls collectHandlers on
     * it.
     */
    public final SettingsModule dispatcher;
    public final Dispatchers secondaryStore;
    public final Dispatchers tertiaryStore;
    public final HostStateModule hostStateModule;
    public final Provider hostBindingProvider;
    public final Provider hostStateProvider;
    public final Provider stateAggregateProvider;
    public final SettingsBinding settingsBinding;
    public final Provider playbackHandlersProvider;
    public final Provider errorRecorderProvider;
    public final Provider timedRecorderProvider;
    public final Provider requestPipelineProvider;
    public final PairDependencyFactory requestPipelineBinding;
    public final Provider hostedServiceProvider;
    public final Provider hostedStoreProvider;
    public final Provider executorBindingProvider;
    public final Provider errorSetProvider;
    public final Provider handlerConfigProvider;
    public final Provider trackingHandlerProvider;
    public final Provider eventSetProvider;
    public final Provider trackingSetProvider;
    public final Provider filterSetProvider;
    public final Provider statusSetProvider;
    public final Provider eventHandlersProvider;
    public final Provider eventFilterProvider;
    public final Provider queueSetProvider;
    public final Provider monitorSetProvider;
    public final Provider pendingSetProvider;
    public final Provider statusHandlerProvider;
    public final Provider pendingQueueProvider;
    public final Provider combinedQueueProvider;
    public final Provider aggregateProvider;

    /**
     * Construction order follows data flow. Each factory receives the provider objects it depends
     * on as arguments, so a provider must exist before any factory that takes it. Moving a line
     * that reads a final field above that field's assignment would not compile, and neither would
     * using a local before its declaration.
     */
    public AdComponent(AppGraph config, SessionGraph appSettings, HostState storeConfig, SettingsModule dispatcher) {
        super(1);
        this.config = config;
        this.appSettings = appSettings;
        this.primaryStore = new Dispatchers();
        this.storeConfig = storeConfig;
        this.dispatcher = dispatcher;
        this.secondaryStore = new Dispatchers();
        this.tertiaryStore = new Dispatchers();
        // hostStateModule wraps storeConfig once and is passed to most factories below, so they
        // all share the same host-state module.
        this.hostStateModule = new HostStateModule(storeConfig);
        // DoubleCheck.provider memoizes: the first get() builds the value, and later calls from
        // any thread return that same instance. hostBindingProvider is read twice: through
        // SingleDependencyFactory with 1 for the playback set, and with 2 for the handler set.
        this.hostBindingProvider = DoubleCheck.provider(
                new TripleDependencyFactory(appSettings.contextProvider, hostStateModule, config.appBinding, 16));
        Provider hostBinding = DoubleCheck.provider(new SingleDependencyFactory(hostBindingProvider, 1));
        Provider settingsSource = DoubleCheck.provider(new WrappedProviderFactory(config.settingsSource, 11));
        this.hostStateProvider = DoubleCheck.provider(new WrappedProviderFactory(hostStateModule, 12));
        Provider hostScheduler = DoubleCheck.provider(
                new QuadDependencyFactory(hostStateModule, config.schedulers, hostStateProvider, IoExecutors.INSTANCE, 1));
        Provider contextScheduler = DoubleCheck.provider(
                new PairDependencyFactory(config.contextBinding, hostScheduler, 5));
        Provider scheduledSettings = DoubleCheck.provider(
                new TripleDependencyFactory(hostScheduler, settingsSource, DiffItemCallback.BINDING, 2));
        // The state aggregate depends on settingsSource, contextScheduler and scheduledSettings,
        // which in turn need hostScheduler and hostStateProvider, so those are built just above.
        // This one memoized aggregate is reused by four combine calls (playback, error, queue and
        // aggregate groups) and by aggregateProvider.
        this.stateAggregateProvider = DoubleCheck.provider(new QuintDependencyFactory(
                settingsSource, contextScheduler, config.timeSource, scheduledSettings, config.configSource, 1));
        // A single DefaultBindings.INSTANCE is shared as an argument by the many pair and combine
        // bindings below.
        StaticBinding defaultBinding = DefaultBindings.INSTANCE;
        Provider playbackState = PlacementStateNames.combine(stateAggregateProvider, defaultBinding, hostStateProvider, 4);
        // settingsBinding reaches the playback set through settingsWrapper and storeBinding. It is
        // also passed to requestPipelineProvider and executorBindingProvider.
        this.settingsBinding = new SettingsBinding(dispatcher);
        SettingsWrapperFactory settingsWrapper = new SettingsWrapperFactory(settingsBinding);
        StoreBindingFactory storeBinding = new StoreBindingFactory(primaryStore, settingsWrapper, 4);
        int listCount = ProviderList.instanceCount;

        // first list holds single contributions, second list whole collections
        List playbackSingles = new ArrayList<>(2);
        // Each pair of lists here and below is sized to the exact number of contributions added to
        // it, e.g. two singles (hostBinding, storeBinding) and three groups here. The sizes are
        // only capacity hints, so a mismatch costs a resize, not correctness. Adds are interleaved
        // between the two lists, but each list keeps its own insertion order.
        List playbackGroups = new ArrayList<>(3);
        playbackGroups.add(appSettings.playbackGroup);
        playbackGroups.add(appSettings.playbackBundle);
        playbackSingles.add(hostBinding);
        playbackGroups.add(playbackState);
        playbackSingles.add(storeBinding);
        this.playbackHandlersProvider = PlacementStateNames.fromList(new ProviderList(playbackSingles, playbackGroups), 19);
        // This memoized error recorder is the one instance behind every chain with
        // config.timeSource below. There are seven such chains, for the event, error, listener,
        // tracking, status, queue and reducer sets. It is also the recorder
        // createSessionController hands to RequestDispatcher.
        this.errorRecorderProvider = DoubleCheck.provider(ViewUtils.FACTORY);
        this.timedRecorderProvider = PlacementStateNames.chain(errorRecorderProvider, config.timeSource, 16);
        // These two factories are not memoized here. hostClientFactory is shared by the request
        // pipeline, the hosted service and the hosted store, while hostConfigFactory feeds only
        // hostConfigState.
        HostClientFactory hostClientFactory = new HostClientFactory(storeConfig);
        HostConfigFactory hostConfigFactory = new HostConfigFactory(storeConfig);
        Provider hostConfigState = DoubleCheck.provider(new QuintDependencyFactory(config.storageProvider,
                config.cacheProvider, hostStateModule, hostConfigFactory, appSettings.contextStateProvider, 13));
        SettingsLookupFactory settingsLookup = new SettingsLookupFactory(1, dispatcher);
        // The memoized request pipeline is wrapped with defaultBinding five times under different
        // numbers, for the event, error, tracking, handler and reducer sets. All five
        // contributions therefore share one pipeline instance, and the event set's wrapper is kept
        // as requestPipelineBinding.
        this.requestPipelineProvider = DoubleCheck.provider(new RequestPipelineFactory(config.contextBinding,
                config.timeSource, config.executorProvider, hostClientFactory, hostStateModule,
                appSettings.requestQueueProvider, hostConfigState, settingsLookup, settingsBinding,
                config.networkProvider, appSettings.requestOptionsProvider, appSettings.contextStateProvider));
        this.requestPipelineBinding = new PairDependencyFactory(requestPipelineProvider, defaultBinding, 11);
        // hostedServiceProvider and hostedStoreProvider are combined with defaultBinding four
        // times below, for the error, tracking, pending and reduced lists.
        this.hostedServiceProvider = DoubleCheck.provider(new HostedServiceFactory(config.contextBinding,
                config.remoteProvider, config.preferencesProvider, hostClientFactory, hostStateModule,
                config.storageProvider, 2));
        this.hostedStoreProvider = DoubleCheck.provider(new SeptDependencyFactory(config.contextBinding,
                config.remoteProvider, hostClientFactory, hostStateModule, config.storageProvider,
                config.loggerProvider, appSettings.loggerProvider, 3));
        Provider hostedErrors = PlacementStateNames.combine(hostedServiceProvider, defaultBinding, hostedStoreProvider, 14);
        Provider timedErrors = PlacementStateNames.chain(errorRecorderProvider, config.timeSource, 18);
        Provider timedListeners = PlacementStateNames.chain(errorRecorderProvider, config.timeSource, 21);
        // The listener set does not go through fromList. Its ProviderList goes straight into a
        // memoized PairDependencyFactory with hostStateModule, and the result joins the error set
        // as listenerBinding.
        List listenerSingles = new ArrayList<>(1);
        List listenerGroups = new ArrayList<>(1);
        listenerGroups.add(appSettings.listenerBundle);
        listenerSingles.add(timedListeners);
        ProviderList listenerList = new ProviderList(listenerSingles, listenerGroups);
        Provider hostListeners = DoubleCheck.provider(new PairDependencyFactory(listenerList, hostStateModule, 23));
        PairDependencyFactory listenerBinding = new PairDependencyFactory(hostListeners, defaultBinding, 6);
        PairDependencyFactory pipelineErrors = new PairDependencyFactory(requestPipelineProvider, defaultBinding, 13);
        Provider stateErrors = PlacementStateNames.combine(stateAggregateProvider, defaultBinding, hostStateProvider, 3);
        // The memoized executor binding feeds three SettingsDependencyFactory contributions,
        // numbered 4, 5 and 6, for the error, handler and queue sets.
        this.executorBindingProvider = DoubleCheck.provider(new QuintDependencyFactory(config.contextBinding,
                settingsBinding, hostStateModule, config.schedulers, MainExecutors.INSTANCE, 2));
        SettingsDependencyFactory executorErrors = new SettingsDependencyFactory(dispatcher, executorBindingProvider, 4);
        List errorSingles = new ArrayList<>(7);
        List errorGroups = new ArrayList<>(3);
        errorSingles.add(appSettings.errorSource);
        errorSingles.add(appSettings.errorProvider);
        errorGroups.add(appSettings.errorGroup);
        errorGroups.add(appSettings.errorBundle);
        errorSingles.add(hostedErrors);
        errorSingles.add(timedErrors);
        errorSingles.add(listenerBinding);
        errorSingles.add(pipelineErrors);
        errorGroups.add(stateErrors);
        errorSingles.add(executorErrors);
        this.errorSetProvider = PlacementStateNames.fromList(new ProviderList(errorSingles, errorGroups), 18);
        // handlerConfigProvider consumes errorSetProvider, so the error set must be complete
        // first. The memoized handler config then feeds the event, pending, reducer and aggregate
        // lists through SettingsDependencyFactory, and createSessionController passes it to
        // collectHandlers.
        this.handlerConfigProvider = DoubleCheck.provider(
                new QuadDependencyFactory(errorSetProvider, hostStateModule, config.executorProvider, defaultBinding, 5));
        SettingsDependencyFactory handlerConfigBinding = new SettingsDependencyFactory(dispatcher, handlerConfigProvider, 8);
        ContextSessionFactory contextSession = new ContextSessionFactory(config.contextBinding, appSettings.sessionBinding);
        SettingsReaderFactory settingsReader = new SettingsReaderFactory(dispatcher);
        // The tracking handler is memoized, so trackingBinding in the event set and the SECONDARY
        // entry added by createSessionController use the same instance.
        this.trackingHandlerProvider = DoubleCheck.provider(new QuintDependencyFactory(contextSession,
                config.contextBinding, config.deviceProvider, settingsReader, MainExecutors.INSTANCE, 3));
        TriadFactory trackingBinding = new TriadFactory(dispatcher, trackingHandlerProvider, defaultBinding, 2);
        List eventSingles = new ArrayList<>(5);
        List eventGroups = new ArrayList<>(3);
        eventSingles.add(appSettings.eventSource);
        eventGroups.add(appSettings.eventGroup);
        eventGroups.add(appSettings.eventBundle);
        eventSingles.add(appSettings.eventSet);
        eventSingles.add(timedRecorderProvider);
        eventSingles.add(requestPipelineBinding);
        eventGroups.add(handlerConfigBinding);
        eventSingles.add(trackingBinding);
        this.eventSetProvider = PlacementStateNames.fromList(new ProviderList(eventSingles, eventGroups), 20);
        Provider hostedTracking = PlacementStateNames.combine(hostedServiceProvider, defaultBinding, hostedStoreProvider, 13);
        Provider timedTracking = PlacementStateNames.chain(errorRecorderProvider, config.timeSource, 15);
        PairDependencyFactory pipelineTracking = new PairDependencyFactory(requestPipelineProvider, defaultBinding, 10);
        List trackingSingles = new ArrayList<>(5);
        List trackingGroups = new ArrayList<>(2);
        trackingSingles.add(appSettings.trackingSource);
        trackingSingles.add(appSettings.trackingProvider);
        trackingGroups.add(appSettings.trackingGroup);
        trackingGroups.add(appSettings.trackingBundle);
        trackingSingles.add(hostedTracking);
        trackingSingles.add(timedTracking);
        trackingSingles.add(pipelineTracking);
        ProviderList trackingList = new ProviderList(trackingSingles, trackingGroups);
        // Unlike most sets here, the tracking list is wrapped by WrappedProviderFactory inside
        // DoubleCheck rather than built with fromList. aggregateProvider reads it.
        this.trackingSetProvider = DoubleCheck.provider(new WrappedProviderFactory(trackingList, 17));
        Provider cachedHostState = DoubleCheck.provider(
                new PairDependencyFactory(hostStateModule, config.cacheProvider, 24));
        PairDependencyFactory filterBinding = new PairDependencyFactory(cachedHostState, defaultBinding, 9);
        List filterSingles = new ArrayList<>(1);
        List filterGroups = new ArrayList<>(1);
        filterGroups.add(appSettings.filterBundle);
        filterSingles.add(filterBinding);
        ProviderList filterList = new ProviderList(filterSingles, filterGroups);
        // filterSetProvider, statusSetProvider and monitorSetProvider are each a memoized
        // SetWrapper over a list with one group. Of these, only statusSetProvider is read again in
        // the constructor, by aggregateProvider.
        this.filterSetProvider = DoubleCheck.provider(new SetWrapper(filterList, 1));
        Provider timedStatus = PlacementStateNames.chain(errorRecorderProvider, config.timeSource, 22);
        List statusSingles = new ArrayList<>(1);
        List statusGroups = new ArrayList<>(1);
        statusGroups.add(appSettings.statusBundle);
        statusSingles.add(timedStatus);
        ProviderList statusList = new ProviderList(statusSingles, statusGroups);
        this.statusSetProvider = DoubleCheck.provider(new SetWrapper(statusList, 0));
        Provider hostBindingState = DoubleCheck.provider(new SingleDependencyFactory(hostBindingProvider, 2));
        PairDependencyFactory pipelineHandlers = new PairDependencyFactory(requestPipelineProvider, defaultBinding, 14);
        SettingsDependencyFactory executorHandlers = new SettingsDependencyFactory(dispatcher, executorBindingProvider, 5);
        HostedBindingFactory hostedHandlers = new HostedBindingFactory(dispatcher, appSettings.contextProvider,
                config.schedulers, hostStateModule, appSettings.sessionBinding, 3);
        List handlerSingles = new ArrayList<>(8);
        List handlerGroups = new ArrayList<>(3);
        handlerSingles.add(appSettings.primaryHandlerProvider);
        handlerSingles.add(appSettings.secondaryHandlerProvider);
        handlerSingles.add(appSettings.tertiaryHandlerProvider);
        handlerGroups.add(appSettings.handlerGroup);
        handlerGroups.add(appSettings.handlerBundle);
        handlerGroups.add(appSettings.extraHandlerBundle);
        handlerSingles.add(appSettings.fallbackHandlerProvider);
        handlerSingles.add(hostBindingState);
        handlerSingles.add(pipelineHandlers);
        handlerSingles.add(executorHandlers);
        handlerSingles.add(hostedHandlers);
        this.eventHandlersProvider = PlacementStateNames.fromList(new ProviderList(handlerSingles, handlerGroups), 21);
        // eventFilterProvider must follow eventSetProvider, which it wraps. Its memoized filter
        // goes into the queue set through filterState and into every SessionController.
        this.eventFilterProvider = DoubleCheck.provider(new WrappedProviderFactory(eventSetProvider, 15));
        SingleDependencyFactory filterState = new SingleDependencyFactory(eventFilterProvider, 0);
        Provider timedQueue = PlacementStateNames.chain(errorRecorderProvider, config.timeSource, 20);
        Provider stateQueue = PlacementStateNames.combine(stateAggregateProvider, defaultBinding, hostStateProvider, 6);
        SettingsDependencyFactory executorQueue = new SettingsDependencyFactory(dispatcher, executorBindingProvider, 6);
        List queueSingles = new ArrayList<>(3);
        List queueGroups = new ArrayList<>(2);
        queueGroups.add(appSettings.queueBundle);
        queueSingles.add(filterState);
        queueSingles.add(timedQueue);
        queueGroups.add(stateQueue);
        queueSingles.add(executorQueue);
        this.queueSetProvider = PlacementStateNames.fromList(new ProviderList(queueSingles, queueGroups), 24);
        // Collections.emptyList() is immutable, which works only because nothing is added to
        // monitorSingles. Adding a single contribution here, or to reducedGroups or
        // aggregateSingles, needs an ArrayList, or add throws UnsupportedOperationException.
        List monitorSingles = Collections.emptyList();
        List monitorGroups = new ArrayList<>(1);
        monitorGroups.add(appSettings.monitorBundle);
        ProviderList monitorList = new ProviderList(monitorSingles, monitorGroups);
        this.monitorSetProvider = DoubleCheck.provider(new SetWrapper(monitorList, 3));
        Provider hostedPending = PlacementStateNames.combine(hostedServiceProvider, defaultBinding, hostedStoreProvider, 12);
        SettingsDependencyFactory handlerPending = new SettingsDependencyFactory(dispatcher, handlerConfigProvider, 3);
        List pendingSingles = new ArrayList<>(1);
        List pendingGroups = new ArrayList<>(1);
        pendingSingles.add(hostedPending);
        pendingGroups.add(handlerPending);
        this.pendingSetProvider = PlacementStateNames.fromList(new ProviderList(pendingSingles, pendingGroups), 26);
        Provider timedStatusHandlers = PlacementStateNames.chain(errorRecorderProvider, config.timeSource, 17);
        PairDependencyFactory pipelineStatus = new PairDependencyFactory(requestPipelineProvider, defaultBinding, 12);
        SettingsDependencyFactory handlerStatus = new SettingsDependencyFactory(dispatcher, handlerConfigProvider, 0);
        this.statusHandlerProvider = DoubleCheck.provider(
                new ContextDependencyFactory(config.contextBinding, appSettings.contextStateProvider, 23));
        SettingsDependencyFactory statusBinding = new SettingsDependencyFactory(dispatcher, statusHandlerProvider, 1);
        List reducerSingles = new ArrayList<>(3);
        List reducerGroups = new ArrayList<>(2);
        reducerGroups.add(appSettings.pendingBundle);
        reducerSingles.add(timedStatusHandlers);
        reducerSingles.add(pipelineStatus);
        reducerGroups.add(handlerStatus);
        reducerSingles.add(statusBinding);
        ProviderList reducerList = new ProviderList(reducerSingles, reducerGroups);
        // The reducer list is not memoized on its own. SetReducer wraps it and is passed, together
        // with the hosted combine in reducedList, into the memoized pendingQueueProvider that
        // createSessionController reads.
        SetReducer reducer = new SetReducer(reducerList);
        Provider hostedReduced = PlacementStateNames.combine(hostedServiceProvider, defaultBinding, hostedStoreProvider, 11);
        List reducedSingles = new ArrayList<>(1);
        List reducedGroups = Collections.emptyList();
        reducedSingles.add(hostedReduced);
        ProviderList reducedList = new ProviderList(reducedSingles, reducedGroups);
        this.pendingQueueProvider = DoubleCheck.provider(
                new QuadDependencyFactory(reducer, reducedList, defaultBinding, config.executorProvider, 6));
        // playbackHandlersProvider is adapted and added as a group. The resulting list is chained
        // after queueSetProvider to form combinedQueueProvider.
        Provider adaptedHandlers = ProviderAdapters.adapt(playbackHandlersProvider, 6);
        SetWrapper adaptedWrapper = new SetWrapper(adaptedHandlers, 4);
        SettingsDependencyFactory statusQueue = new SettingsDependencyFactory(dispatcher, statusHandlerProvider, 2);
        List combinedSingles = new ArrayList<>(1);
        List combinedGroups = new ArrayList<>(1);
        combinedGroups.add(adaptedWrapper);
        combinedSingles.add(statusQueue);
        this.combinedQueueProvider = PlacementStateNames.chain(queueSetProvider,
                PlacementStateNames.fromList(new ProviderList(combinedSingles, combinedGroups), 29), 25);
        Provider stateAggregate = PlacementStateNames.combine(stateAggregateProvider, defaultBinding, hostStateProvider, 5);
        SettingsDependencyFactory handlerAggregate = new SettingsDependencyFactory(dispatcher, handlerConfigProvider, 9);
        List aggregateSingles = Collections.emptyList();
        List aggregateGroups = new ArrayList<>(3);
        aggregateGroups.add(appSettings.aggregateBundle);
        aggregateGroups.add(stateAggregate);
        aggregateGroups.add(handlerAggregate);
        ProviderList aggregateList = new ProviderList(aggregateSingles, aggregateGroups);
        Provider contextAggregate = DoubleCheck.provider(
                new TripleDependencyFactory(appSettings.contextProvider, aggregateList, hostStateModule, 17));
        // tertiaryBinding is built before secondaryBinding because secondaryBinding takes it. Both
        // are memoized and both go to aggregateProvider, so the aggregate and secondaryBinding
        // share one tertiary instance.
        Provider tertiaryBinding = DoubleCheck.provider(new HostedBindingFactory(tertiaryStore,
                appSettings.contextProvider, config.schedulers, hostStateModule, config.secondaryBinding, 1));
        Provider secondaryBinding = DoubleCheck.provider(
                new TriadFactory(secondaryStore, appSettings.contextProvider, tertiaryBinding, 1));
        SettingsDependencyFactory timeBinding = new SettingsDependencyFactory(dispatcher, config.timeSource, 10);
        List clockSingles = new ArrayList<>(1);
        List clockGroups = new ArrayList<>(1);
        clockGroups.add(appSettings.clockBundle);
        clockSingles.add(timeBinding);
        // The clock set pairs the session's clockBundle with the settings-bound time source and is
        // used only by aggregateProvider.
        Provider clockSet = PlacementStateNames.fromList(new ProviderList(clockSingles, clockGroups), 25);
        // This provider is built last because it draws on seventeen providers from across the
        // graph, including the tracking, event, queue and status sets.
        this.aggregateProvider = DoubleCheck.provider(new AggregateFactory(trackingSetProvider, eventSetProvider,
                appSettings.sessionStateProvider, queueSetProvider, appSettings.sessionInfoProvider, config.timeSource,
                contextAggregate, stateAggregateProvider, secondaryBinding, tertiaryBinding, config.networkProvider,
                clockSet, config.storageProvider, config.cacheProvider, config.preferencesProvider,
                config.loggerProvider, statusSetProvider));
    }

    /**
     * Builds a fresh SessionController from host state and this component's providers. Every call
     * makes a new RequestDispatcher, metadata, entry set and handler set. The memoized providers
     * (error recorder, handler config, tracking and status handlers, event filter, pending queue)
     * return the same objects across calls.
     */
    public final SessionController createSessionController() {
        HostState host = this.storeConfig;
        // client, config and hostName are cast from host fields, so a value of another type fails
        // with ClassCastException. client and config are passed to Checks.checkNotNull before use.
        HostClient client = (HostClient) host.client;
        Checks.checkNotNull(client);
        HostConfig hostConfig = (HostConfig) host.config;
        Checks.checkNotNull(hostConfig);
        PlaybackHandlers playbackHandlers = (PlaybackHandlers) playbackHandlersProvider.get();
        EventHandlers eventHandlers = (EventHandlers) eventHandlersProvider.get();
        SessionGraph session = this.appSettings;
        SessionClock clock = session.parent.sessionClock;
        // config is read and checked again for the request metadata. The metadata also takes
        // hostName, the session's signer and user agent, and a request context the host creates
        // for this call.
        HostConfig requestConfig = (HostConfig) host.config;
        Checks.checkNotNull(requestConfig);
        String hostName = (String) host.hostName;
        RequestSigner signer = (RequestSigner) session.signerProvider.get();
        RequestContext requestContext = host.createRequestContext();
        String userAgent = (String) session.userAgentProvider.get();
        RequestMetadata metadata = new RequestMetadata(requestConfig, hostName, signer, requestContext, userAgent);
        ErrorRecorder errorRecorder = (ErrorRecorder) this.errorRecorderProvider.get();
        // Guava's ImmutableSet keeps first-insertion order and stores equal elements once, and the
        // expected size is only a hint. The parent's handler entries come first, followed by the
        // session's listener source at PRIMARY priority.
        ImmutableSet.Builder entryBuilder = ImmutableSet.builderWithExpectedSize(2);
        entryBuilder.addAll(session.parent.handlerEntries);
        ListenerSource listenerSource = (ListenerSource) session.listenerSourceProvider.get();
        Priority primary = Priorities.PRIMARY;
        Checks.checkNotNull(primary);
        entryBuilder.add(new PrioritizedEntry(listenerSource, primary));
        ImmutableSet entries = entryBuilder.build();
        EntrySet entrySet = new EntrySet(entries);
        RequestDispatcher requestDispatcher = new RequestDispatcher(client, hostConfig, playbackHandlers,
                eventHandlers, clock, metadata, errorRecorder, entrySet, 4);
        Context context = (Context) session.contextProvider.get();
        SettingsModule settingsModule = this.dispatcher;
        SettingsStore settingsStore = (SettingsStore) settingsModule.store;
        // The handler set starts with whatever collectHandlers derives from the memoized handler
        // config. It then appends the tracking and status handlers, both at SECONDARY priority.
        ImmutableSet.Builder handlerBuilder = ImmutableSet.builderWithExpectedSize(3);
        Set handlers = settingsModule.collectHandlers((HandlerConfig) this.handlerConfigProvider.get());
        Checks.checkNotNull(handlers);
        handlerBuilder.addAll(handlers);
        TrackingHandler trackingHandler = (TrackingHandler) trackingHandlerProvider.get();
        Priority secondary = Priorities.SECONDARY;
        handlerBuilder.add(new PrioritizedEntry(trackingHandler, secondary));
        StatusHandler statusHandler = (StatusHandler) statusHandlerProvider.get();
        handlerBuilder.add(new PrioritizedEntry(statusHandler, secondary));
        ImmutableSet handlerEntries = handlerBuilder.build();
        HandlerSet handlerSet = new HandlerSet(handlerEntries);
        PolicyStore policyStore = (PolicyStore) settingsModule.policyStore;
        Checks.checkNotNull(policyStore);
        EventFilter eventFilter = (EventFilter) eventFilterProvider.get();
        NetworkMonitor networkMonitor = (NetworkMonitor) config.networkMonitorProvider.get();
        PendingQueue pendingQueue = (PendingQueue) pendingQueueProvider.get();
        return new SessionController(requestDispatcher, context, settingsStore, handlerSet, policyStore, eventFilter,
                networkMonitor, pendingQueue);
    }
}

/*
 * Builds the whole banner-rendering object graph in one constructor, from an AppGraph plus ten
 * further arguments, and keeps the results in public final fields. Shared pieces such as
 * valueCache, configProvider, viewSource and the static executorScope are built first. They are
 * then threaded into larger composites, which converge on bannerRenderer, rendererSelector and
 * finally dispatcher. Nodes wrapped by Dagger's DoubleCheck.provider compute their value once and
 * cache it, so every consumer of that provider gets the same instance. Statement order follows
 * data dependency: each node is created after everything it takes as an argument.
 */
package unnamed;
import javax.inject.Provider;
import dagger.internal.DoubleCheck;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Dependency graph for banner rendering. Every field is built once in the constructor and never
 * reassigned. Most fields wrap their dependencies in DoubleCheck.provider, so collaborators are
 * reached through providers instead of being built eagerly.
 */
public final class BannerRenderingComponent extends ComponentBase {

    /**
     * Field initializers run before the constructor body, so this is already set when
     * ContextProvider.from(this.self) hands the component to collaborators further down.
     */
    public final BannerRenderingComponent self = this;
    public final AppGraph context;
    public final RendererSource rendererSource;
    public final ScopeProvider scopeProvider;
    public final AppContext2 appContext;
    public final ConfigHolder configHolder;
    public final ConsentHelper consentHelper;
    public final Provider defaultProvider;
    public final Provider rendererProvider;
    public final ContextProvider viewContextProvider;
    public final Provider combinedProvider;
    public final Provider mappedProvider;
    public final ValueCache valueCache;
    public final Provider flowProvider;
    public final Provider rendererProvider2;
    public final Provider combinedSource;
    public final Provider consentProvider;
    public final Provider pageProvider;
    public final Provider sourceList;
    public final PageSizeProvider pageSize;
    public final RendererFactory rendererFactory;
    public final Provider hitProvider;
    public final SourceCombiner hitSource;
    public final Provider counterProvider;
    public final TimerBinder timer;
    public final Provider viewSource;
    public final Provider configProvider;
    public final ConfigWrapper configWrapper;
    public final Provider wrappedProvider;
    public final Provider pairedProvider;
    public final ViewBinder viewBinder;
    public final RendererProvider nativeRenderer;
    public final Provider cacheSource;
    public final ResponseParser responseParser;
    public final Provider infoProvider;
    public final AdRequestFactory adRequester;
    public final Provider requestProvider;
    public final Provider bannerRenderer;
    public final EventRouter eventRouter;
    public final FeatureFlags featureFlags;
    public final Provider indexedProvider;
    public final Provider embeddedProvider;
    public final Provider mediaProvider;
    public final ExecutorBridge executorBridge;
    public final Provider rendererMapProvider;
    public final Provider dispatcher;
    public final PageSizeProvider pageSize1;
    public final RendererFactory rendererFactory1;
    public final PageIndexProvider pageIndex1;
    public final PageSizeProvider pageSize2;
    public final RendererFactory rendererFactory2;
    public final PageIndexProvider pageIndex2;
    public final Provider provider3;
    public final PageSizeProvider pageSize3;
    public final RendererFactory rendererFactory3;
    public final PageIndexProvider pageIndex3;
    public final Provider provider4;
    public final PageSizeProvider pageSize4;
    public final RendererFactory rendererFactory4;
    public final RendererFactory rendererFactory5;
    public final RendererFactory rendererFactory6;
    public final RendererFactory rendererFactory7;
    public final Provider provider5;
    public final Provider provider6;
    public final Provider provider7;
    public final Provider provider8;
    public final RendererFactory rendererFactory8;
    public final Provider provider9;
    public final RendererFactory rendererFactory9;
    public final RendererFactory rendererFactory10;
    public final RendererFactory rendererFactory11;
    public final ContextSource contextSource;
    public final PageSizeProvider pageSize5;
    public final RendererFactory rendererFactory12;
    public final RendererFactory rendererFactory13;
    public final BannerFactory bannerFactory;
    public final RendererFactory rendererFactory14;
    public final SourceCombiner hitSource2;
    public final RendererRegistry rendererRegistry;
    public final Provider provider10;
    public final RendererFactory rendererFactory15;
    public final RendererFactory rendererFactory16;

    /**
     * Every statement only creates objects and stores them; no provider is asked for a value here.
     * Fields read as this.x must be assigned before that read, because Java rejects reading a
     * blank final field before its assignment. For example, consentHelper must precede
     * rendererProvider, and viewSource must precede pairedProvider. Moving a statement above its
     * inputs therefore stops compilation.
     */
    public BannerRenderingComponent(AppGraph params, ActivityHost activityHost, AppContext2 appContext, ConfigSource configSource, Dispatchers dispatchers, RendererSource renderers, ScopeProvider scopeProvider, MultiTypeCallback multiTypeCallback, JobHost jobExecutor, ViewProvider viewProvider, ViewFactory viewFactory) {
        this.context = params;
        this.rendererSource = renderers;
        this.scopeProvider = scopeProvider;
        this.appContext = appContext;
        TimeSource timeSource = params.timeSource;
        // This memoized provider is shared by configHolder and by the JobBinder registered as
        // responseEntry, so both get the same cached PairProvider result.
        Provider timedDeviceProvider = DoubleCheck.provider(new PairProvider(params.deviceInfo, timeSource, 20));
        this.configHolder = new ConfigHolder(configSource, timedDeviceProvider, 5);
        this.consentHelper = new ConsentHelper(params.deviceInfo);
        // defaultProvider feeds rendererProvider, wrappedDefault, flowEntry and adRequester, so it
        // has to exist before all of them.
        this.defaultProvider = DoubleCheck.provider(Constants.defaultFactory);
        this.rendererProvider = DoubleCheck.provider(new RendererProvider(params.deviceInfo, this.consentHelper, params.appSettings, ConsentDefaults.consentFactory, this.defaultProvider, 5));
        // The same viewContextProvider goes into combinedProvider and into viewContextEntry in the
        // builder list.
        this.viewContextProvider = ContextProvider.of(viewProvider);
        this.combinedProvider = DoubleCheck.provider(new SourceCombiner(this.rendererProvider, this.viewContextProvider, 13));
        // One static scope value, held in a local and passed to most composites below. Replacing
        // it here changes every consumer at once.
        ExecutorScope executorScope = AdStrings.executorScope;
        // This is one of six scoped(combinedProvider, executorScope, n) calls in this constructor,
        // with n taking each value from 6 to 11 once. Only this one is stored under the name
        // mappedProvider and goes into bannerRenderer.
        this.mappedProvider = PlacementStateNames.scoped(this.combinedProvider, executorScope, 7);
        // valueCache is the most widely shared collaborator. It reaches rendererProvider2,
        // hitProvider, nativeRenderer, the builder entries, eventRouter, the first-party renderers
        // and dispatcher.
        this.valueCache = new ValueCache(scopeProvider);
        this.flowProvider = DoubleCheck.provider(FlowOperators.flowFactory);
        // The static requestFactory is reused by rendererProvider2, requestFactorySet,
        // formatGroupEntry, urlEntry, requestJobEntry and eventRouter.
        ConstantFactory requestFactory = RequestDefaults.requestFactory;
        this.rendererProvider2 = DoubleCheck.provider(new RendererProvider(params.rendererConfigProvider, params.timeSource, this.valueCache, this.flowProvider, requestFactory, 6));
        this.combinedSource = DoubleCheck.provider(new SourceCombiner(this.rendererProvider2, params.rendererConfigProvider, 14));
        // wrappedDefault is not memoized here. The same wrapper object is passed both to
        // consentProvider and to the crash-scope combiner below.
        Provider wrappedDefault = StringUtils.wrap(this.defaultProvider, 17);
        this.consentProvider = DoubleCheck.provider(new ConditionalProvider(wrappedDefault, params.clockProvider, timeSource, 1));
        // pageSetProvider (sic: pageProvider) is one of three scopedPair(combinedSource,
        // executorScope, consentProvider, n) calls, with n of 24, 25 and 26. The other two are
        // scopedPageProvider in the snapshot set and provider7.
        this.pageProvider = PlacementStateNames.scopedPair(this.combinedSource, executorScope, this.consentProvider, 25);
        this.sourceList = DoubleCheck.provider(new SourceCombiner(params.signalSourceProvider, params.configContext, 17));
        // sourceList backs nine PageSizeProvider instances in this constructor, whose integer
        // arguments cover 0 through 8 with each value used once.
        this.pageSize = new PageSizeProvider(this.sourceList, 1);
        // renderers backs twenty RendererFactory instances, whose integer arguments cover 0
        // through 19 with each value used once.
        this.rendererFactory = new RendererFactory(renderers, 5);
        this.hitProvider = DoubleCheck.provider(new MappedProvider(params.debugSettingsProvider, this.valueCache, this.flowProvider, 29));
        // hitProvider is combined with executorScope three times in this constructor, with 21
        // here, 20 in the snapshot set and 19 for hitSource2.
        this.hitSource = new SourceCombiner(this.hitProvider, executorScope, 21);
        Provider signalsProvider = DoubleCheck.provider(SignalsDefaults.signalsFactory);
        Provider rendererKeyProvider = DoubleCheck.provider(BufferUtils.defaultFactory);
        int mapDefaultSize = RendererMap.DEFAULT_SIZE;
        // This is a two-entry map keyed by ProviderKey, holding two memoized providers.
        // LinkedHashMap keeps insertion order, so SIGNALS comes before RENDERER. RequestRouter
        // then pairs the map with rendererProvider.
        LinkedHashMap keyedProviders = AdsSdk.newMap(2);
        keyedProviders.put(ProviderKey.SIGNALS, signalsProvider);
        keyedProviders.put(ProviderKey.RENDERER, rendererKeyProvider);
        RendererMap keyedProviderMap = new RendererMap(keyedProviders);
        RequestRouter requestRouter = new RequestRouter(this.rendererProvider, keyedProviderMap);
        Provider routedProvider = DoubleCheck.provider(new SourceCombiner(executorScope, requestRouter, 12));
        int setDefaultSize = ProviderList.DEFAULT_SIZE;
        // The list holds two executor scopes, SignalsSource then ThreadUtils, and no collection
        // contributions. It is passed as the scope set for scopedRendererProvider.
        ArrayList scopes = new ArrayList(2);
        List noCollections = Collections.emptyList();
        scopes.add(SignalsSource.executorScope);
        scopes.add(ThreadUtils.executorScope);
        ProviderList scopeSet = new ProviderList(scopes, noCollections);
        Provider scopedRendererProvider = DoubleCheck.provider(new MappedProvider(this.rendererProvider2, scopeSet, params.executorProvider, 28));
        ArrayList crashScopes = new ArrayList(1);
        List noCrashCollections = Collections.emptyList();
        crashScopes.add(CrashReportParser.executorScope);
        ProviderList crashScopeSet = new ProviderList(crashScopes, noCrashCollections);
        // scopedRendererProvider is paired with a memoized combiner of the one-element crash scope
        // set and wrappedDefault. The result, crashAwareProvider, becomes the first individual
        // provider of viewProviderSet.
        Provider crashAwareProvider = PlacementStateNames.scopedPair(scopedRendererProvider, executorScope, DoubleCheck.provider(new SourceCombiner(crashScopeSet, wrappedDefault, 28)), 27);
        PageSizeProvider sourcePageSize = new PageSizeProvider(this.sourceList, 8);
        this.counterProvider = DoubleCheck.provider(ContextHelper.counterFactory);
        ClockSource clockSource = new ClockSource(params.deviceInfo);
        this.timer = new TimerBinder(clockSource, params.timerProvider);
        ClockWrapper clockWrapper = new ClockWrapper(this.timer, params.eventLogger);
        CounterWrapper counterWrapper = new CounterWrapper(this.counterProvider, clockWrapper);
        Provider counterPairProvider = DoubleCheck.provider(new PairProvider(counterWrapper, executorScope, 1));
        // The add calls alternate between two separate lists. viewProviders ends up holding
        // crashAwareProvider then counterPairProvider, and viewCollections holds routedProvider
        // then sourcePageSize.
        ArrayList viewProviders = new ArrayList(2);
        ArrayList viewCollections = new ArrayList(2);
        viewCollections.add(routedProvider);
        viewProviders.add(crashAwareProvider);
        viewCollections.add(sourcePageSize);
        viewProviders.add(counterPairProvider);
        ProviderList viewProviderSet = new ProviderList(viewProviders, viewCollections);
        ProviderWrapper providerWrapper = new ProviderWrapper(viewProviderSet);
        // viewSource joins executorScope, mainExecutorProvider and the wrapped view provider set.
        // It is later read by pairedProvider, adRequester, rtbRenderer, thirdPartyRenderer,
        // customRenderer, rendererSelector and dispatcher, so it must stay above all of them.
        this.viewSource = DoubleCheck.provider(new ConditionalProvider(executorScope, params.mainExecutorProvider, providerWrapper, 17));
        // configProvider is a memoized ConfigHolder over scopeProvider and deviceInfo. It is a
        // different object from the configHolder field, which is built over configSource, and
        // after valueCache it is the collaborator most widely passed on.
        this.configProvider = DoubleCheck.provider(new ConfigHolder(scopeProvider, params.deviceInfo, 1));
        this.configWrapper = new ConfigWrapper(this.configProvider);
        // wrappedProvider and pairedProvider both need configProvider, and pairedProvider also
        // needs viewSource, so both have to follow those two assignments.
        this.wrappedProvider = DoubleCheck.provider(new SourceCombiner(this.configProvider, this.configWrapper, 26));
        this.pairedProvider = DoubleCheck.provider(new SourceCombiner(this.viewSource, this.configProvider, 24));
        // The single viewBinder built from activityHost is shared by nativeRenderer, binderEntry
        // and recursiveRenderer.
        this.viewBinder = new ViewBinder(activityHost);
        this.nativeRenderer = new RendererProvider(params.viewTreeProvider, executorScope, params.deviceInfo, this.valueCache, this.viewBinder, 10);
        // This one-element set wraps the static requestFactory. The same set object is given to
        // binderEntry, deviceRequestEntry and requestSetEntry.
        ArrayList requestFactories = new ArrayList(1);
        List noRequestCollections = Collections.emptyList();
        requestFactories.add(requestFactory);
        ProviderList requestFactorySet = new ProviderList(requestFactories, noRequestCollections);
        ComposedProvider binderEntry = new ComposedProvider(executorScope, this.viewBinder, this.configProvider, requestFactorySet, 27);
        // cacheSource pairs the raw executorProvider with a memoized MappedProvider over that
        // executor, timeSource and valueCache. It feeds responseParser, responseEntry and six
        // PageIndexProvider instances, whose integer arguments cover 0 through 5.
        this.cacheSource = PlacementStateNames.paired(params.executorProvider, DoubleCheck.provider(new MappedProvider(params.executorProvider, timeSource, this.valueCache, 10)), 8);
        this.responseParser = new ResponseParser(this.cacheSource);
        JobBinder responseEntry = new JobBinder(this.responseParser, params.adLoaderProvider, this.cacheSource, timedDeviceProvider, this.valueCache, this.rendererProvider2, 3);
        // From here down to deviceCacheEntry, each local is created only to be registered with the
        // builder below. Most of them combine executorScope, deviceInfo, valueCache or
        // configProvider in different pairings.
        ComposedProvider layoutEntry = new ComposedProvider(params.layoutProvider, this.valueCache, params.deviceInfo, params.gestureProvider, 22);
        PairProvider executorEntry = new PairProvider(params.executorProvider, this.valueCache, 4);
        ConditionalProvider deviceRequestEntry = new ConditionalProvider(executorScope, params.deviceInfo, requestFactorySet, 9);
        ComposedProvider storageEntry = new ComposedProvider(executorScope, params.storageProvider, params.sessionStateProvider, params.bannerStateProvider, 23);
        PairProvider configEntry = new PairProvider(this.configProvider, executorScope, 11);
        ValueWrapper requestSetEntry = new ValueWrapper(requestFactorySet, 23);
        ScopeSource scopeSource = new ScopeSource(scopeProvider);
        PairProvider scopeEntry = new PairProvider(executorScope, scopeSource, 16);
        PairProvider deviceEntry = new PairProvider(params.deviceInfo, executorScope, 10);
        PairProvider configWrapperEntry = new PairProvider(this.configWrapper, this.wrappedProvider, 15);
        ValueWrapper viewContextEntry = new ValueWrapper(this.viewContextProvider, 28);
        ComposedProvider settingsEntry = new ComposedProvider(executorScope, this.valueCache, params.appSettings, params.timeSource, 24);
        PairProvider deviceScopeEntry = new PairProvider(executorScope, params.deviceInfo, 7);
        // clickTrackerProvider is the only memoized node among these builder entries;
        // clickTrackerEntry reaches it through a PairProvider.
        Provider clickTrackerProvider = DoubleCheck.provider(new ConditionalProvider(params.clickTrackerProvider, params.deviceInfo, executorScope, 0));
        PairProvider clickTrackerEntry = new PairProvider(clickTrackerProvider, executorScope, 5);
        ConditionalProvider deviceSettingsEntry = new ConditionalProvider(executorScope, params.deviceInfo, params.appSettings, 12);
        PairProvider deviceInfoEntry = new PairProvider(executorScope, params.deviceInfo, 19);
        ValueWrapper scopeValueEntry = new ValueWrapper(executorScope, 27);
        ConditionalProvider trackingEntry = new ConditionalProvider(params.trackingProvider, executorScope, params.deviceInfo, 11);
        ValueWrapper executorValueEntry = new ValueWrapper(executorScope, 26);
        PairProvider browserEntry = new PairProvider(executorScope, params.browserProvider, 14);
        PairProvider gestureEntry = new PairProvider(executorScope, params.gestureProvider, 6);
        // storageValueProvider is memoized because two consumers share it: formatGroupEntry here
        // and storageWrapper inside rtbRenderer later.
        Provider storageValueProvider = DoubleCheck.provider(new ValueWrapper(params.storageProvider, 19));
        ProviderGroup formatGroupEntry = new ProviderGroup(executorScope, params.mainExecutorProvider, requestFactory, params.adFormatProvider, this.configProvider, this.valueCache, storageValueProvider, params.storageProvider, params.measurementProvider, 3);
        PairProvider deviceExecutorEntry = new PairProvider(executorScope, params.deviceInfo, 18);
        ContextProvider viewFactoryProvider = ContextProvider.of(viewFactory);
        ValueWrapper viewFactoryEntry = new ValueWrapper(viewFactoryProvider, 24);
        PairProvider flowEntry = new PairProvider(this.defaultProvider, this.flowProvider, 17);
        ComposedProvider urlEntry = new ComposedProvider(executorScope, params.urlProvider, this.valueCache, requestFactory, 26);
        PairProvider debugSettingsEntry = new PairProvider(executorScope, params.debugSettingsProvider, 13);
        JobBinder requestJobEntry = new JobBinder(executorScope, params.mainExecutorProvider, requestFactory, this.configProvider, this.valueCache, params.configContext, 4);
        PairProvider cacheEntry = new PairProvider(executorScope, this.valueCache, 12);
        ComposedProvider mainExecutorEntry = new ComposedProvider(params.deviceInfo, params.gestureProvider, params.mainExecutorProvider, executorScope, 25);
        ConditionalProvider interactionEntry = new ConditionalProvider(executorScope, this.valueCache, params.interactionProvider, 8);
        ValueWrapper deviceValueEntry = new ValueWrapper(params.deviceInfo, 22);
        ConditionalProvider deviceCacheEntry = new ConditionalProvider(params.deviceInfo, executorScope, this.valueCache, 10);
        // The builder receives exactly 37 add calls, matching its first argument. Thirty-five of
        // them are the locals built above plus nativeRenderer; layoutProvider and policyProvider
        // are added directly from params without wrapping.
        ComponentBuilder builder = new ComponentBuilder(37, 0);
        builder.add(this.nativeRenderer);
        builder.add(binderEntry);
        builder.add(responseEntry);
        builder.add(layoutEntry);
        builder.add(executorEntry);
        builder.add(deviceRequestEntry);
        builder.add(storageEntry);
        builder.add(configEntry);
        builder.add(requestSetEntry);
        builder.add(scopeEntry);
        builder.add(deviceEntry);
        builder.add(configWrapperEntry);
        builder.add(viewContextEntry);
        builder.add(settingsEntry);
        builder.add(deviceScopeEntry);
        builder.add(clickTrackerEntry);
        builder.add(deviceSettingsEntry);
        builder.add(params.layoutProvider);
        builder.add(deviceInfoEntry);
        builder.add(params.policyProvider);
        builder.add(scopeValueEntry);
        builder.add(trackingEntry);
        builder.add(executorValueEntry);
        builder.add(browserEntry);
        builder.add(gestureEntry);
        builder.add(formatGroupEntry);
        builder.add(deviceExecutorEntry);
        builder.add(viewFactoryEntry);
        builder.add(flowEntry);
        builder.add(urlEntry);
        builder.add(debugSettingsEntry);
        builder.add(requestJobEntry);
        builder.add(cacheEntry);
        builder.add(mainExecutorEntry);
        builder.add(interactionEntry);
        builder.add(deviceValueEntry);
        builder.add(deviceCacheEntry);
        ProviderList builtEntries = builder.build();
        // infoProvider is memoized and shared by adFactoryHelper, eventRouter, mediaProvider,
        // bannerCreator and rendererSelector.
        this.infoProvider = DoubleCheck.provider(new InfoProvider(params.requestInfoProvider, 5));
        // adFactoryHelper is the only consumer of builtEntries. Through it, the 37 entries reach
        // adRequester and, from there, adViewFactory and dispatcher.
        AdFactoryHelper adFactoryHelper = new AdFactoryHelper(params.deviceInfo, builtEntries, this.infoProvider, params.adConfigProvider);
        this.adRequester = new AdRequestFactory(this.viewSource, params.appSettings, this.configWrapper, this.consentHelper, this.wrappedProvider, this.pairedProvider, params.eventLogger, this.defaultProvider, adFactoryHelper);
        AdViewFactory adViewFactory = new AdViewFactory(params.deviceInfo, this.adRequester, this.counterProvider, this.timer, params.eventLogger);
        // adViewFactory is paired with eventLogger and memoized. The scoped form becomes the fifth
        // banner provider, and provider8 pairs the same requestProvider with executorScope.
        this.requestProvider = DoubleCheck.provider(new PairProvider(adViewFactory, params.eventLogger, 2));
        Provider adListenerProvider = PlacementStateNames.scoped(this.requestProvider, executorScope, 29);
        // The five individual providers and two collections are gathered into one set, which
        // bannerRenderer combines with renderers. bannerRenderer is read by delayBannerRenderer
        // and rendererSelector further down.
        ArrayList bannerProviders = new ArrayList(5);
        ArrayList bannerCollections = new ArrayList(2);
        bannerProviders.add(this.configHolder);
        bannerProviders.add(this.mappedProvider);
        bannerProviders.add(this.pageProvider);
        bannerCollections.add(this.pageSize);
        bannerCollections.add(this.rendererFactory);
        bannerProviders.add(this.hitSource);
        bannerProviders.add(adListenerProvider);
        ProviderList bannerProviderSet = new ProviderList(bannerProviders, bannerCollections);
        this.bannerRenderer = DoubleCheck.provider(new ConfigHolder(renderers, bannerProviderSet, 2));
        this.eventRouter = new EventRouter(params.configContext, params.deviceInfo, params.appSettings, this.valueCache, requestFactory, this.infoProvider, this.rendererProvider2);
        // The NPA action gets its own one-entry map, separate from the eight-entry action map.
        // FeatureFlags receives both maps, in that order.
        EventsAction npaAction = new EventsAction(params.measurementNpaProvider, 8);
        LinkedHashMap npaActions = AdsSdk.newMap(1);
        npaActions.put("setAppMeasurementNPA", npaAction);
        RendererMap npaActionMap = new RendererMap(npaActions);
        EventsAction cookieAction = new EventsAction(this.configProvider, 9);
        EventsAction renderInBrowserAction = new EventsAction(params.browserProvider, 7);
        // contentUrlOptedOutAction is the only action wrapped in DoubleCheck.provider; the other
        // actions are stored as plain instances.
        Provider contentUrlOptedOutAction = DoubleCheck.provider(new EventsAction(params.eventLogger, 2));
        EventsAction contentVerticalOptedOutAction = new EventsAction(params.eventLogger, 3);
        EventsAction consentConfigAction = new EventsAction(params.deviceInfo, 6);
        // A single debugSettingsProvider backs three actions, told apart only by their integer
        // arguments 4, 10 and 5.
        Provider debugSettings = params.debugSettingsProvider;
        EventsAction inspectorGestureAction = new EventsAction(debugSettings, 4);
        EventsAction testModeAction = new EventsAction(debugSettings, 10);
        EventsAction policyViolationsAction = new EventsAction(debugSettings, 5);
        // The builder is sized for 8, and exactly eight keys are put into it.
        CollectionBuilder actionBuilder = new CollectionBuilder(8);
        actionBuilder.put("setCookie", cookieAction);
        actionBuilder.put("setRenderInBrowser", renderInBrowserAction);
        actionBuilder.put("contentUrlOptedOutSetting", contentUrlOptedOutAction);
        actionBuilder.put("contentVerticalOptedOutSetting", contentVerticalOptedOutAction);
        actionBuilder.put("setAppMeasurementConsentConfig", consentConfigAction);
        actionBuilder.put("setInspectorGesture", inspectorGestureAction);
        actionBuilder.put("setTestMode", testModeAction);
        actionBuilder.put("setPolicyViolations", policyViolationsAction);
        RendererMap actionMap = actionBuilder.buildMap();
        this.featureFlags = new FeatureFlags(npaActionMap, actionMap);
        AdStateSource adStateSource = new AdStateSource(params.stateProvider, params.cacheProvider, params.adConfigProvider, params.clockProvider);
        // indexedProvider wraps flowProvider and is passed to adFactoryProvider, rendererSelector
        // and dispatcher.
        this.indexedProvider = StringUtils.wrap(this.flowProvider, 18);
        // adFactoryProvider is memoized, so embeddedProvider and rendererSelector share one
        // AdFactory result.
        Provider adFactoryProvider = DoubleCheck.provider(new AdFactory(renderers, params.executorProvider, adStateSource, this.indexedProvider, params.responseCacheProvider, 2));
        MediaProvider mediaSource = new MediaProvider(scopeProvider);
        Provider responseProvider = DoubleCheck.provider(ResponseDefaults.responseFactory);
        this.embeddedProvider = DoubleCheck.provider(new ProviderGroup(adFactoryProvider, params.appSettings, this.responseParser, params.adLoaderProvider, this.configProvider, mediaSource, responseProvider, params.executorProvider, params.clickTrackerProvider, 4));
        // selfProvider hands this component to sourceWrapper, delayedBannerLoader,
        // delayBannerRenderer, thirdPartySource and customRenderer while the constructor is still
        // running. Fields assigned after this statement, such as rendererMapProvider and
        // dispatcher, are still null at this point.
        ContextProvider selfProvider = ContextProvider.from(this.self);
        SourceWrapper sourceWrapper = new SourceWrapper(this.configProvider, selfProvider);
        ProviderWrapper2 storageWrapper = new ProviderWrapper2(storageValueProvider);
        ComposedProvider rtbRenderer = new ComposedProvider(this.viewSource, params.viewTreeProvider, sourceWrapper, storageWrapper, 2);
        this.mediaProvider = DoubleCheck.provider(new ComposedProvider(params.deviceInfo, params.mainExecutorProvider, params.uiCallbacks, this.infoProvider, 0));
        this.executorBridge = new ExecutorBridge(jobExecutor);
        Provider clickProvider = DoubleCheck.provider(new ClickProvider(FlowOperators.clickFactory, this.configProvider, params.clickTrackerProvider, this.mediaProvider, params.appSettings, params.clickCallbacks, this.rendererProvider, this.executorBridge, 0));
        Provider settingsProvider = DoubleCheck.provider(new MappedProvider(this.configProvider, params.appSettings, this.valueCache, 15));
        // The same delayedBannerLoader goes into delayBannerRenderer and into firstPartyRenderer.
        // firstPartyRenderer also wraps delayBannerRenderer itself, so the two map entries share
        // one loader.
        DelayedBannerLoader delayedBannerLoader = new DelayedBannerLoader(selfProvider, this.configProvider, params.delayProvider, clickProvider, this.valueCache, settingsProvider);
        ViewSource2 delayBannerRenderer = new ViewSource2(selfProvider, delayedBannerLoader, this.bannerRenderer, params.mainExecutorProvider);
        MappedProvider firstPartyRenderer = new MappedProvider(this.valueCache, delayBannerRenderer, delayedBannerLoader, 7);
        ViewLoader viewLoader = new ViewLoader(this.valueCache);
        ScopeCache scopeCache = new ScopeCache(scopeProvider);
        MultiTypeWrapper multiTypeWrapper = new MultiTypeWrapper(multiTypeCallback);
        AdapterProvider adapterProvider = new AdapterProvider(renderers);
        ContextHolder contextHolder = new ContextHolder(appContext);
        Provider jobProvider = DoubleCheck.provider(new JobProvider(jobExecutor, 1));
        // recursiveRenderer is the only consumer of scopeCache, multiTypeWrapper, adapterProvider,
        // contextHolder and jobProvider. It is also the only consumer, besides executorBridge and
        // viewBinder, of the configContext here.
        RecursiveProvider recursiveRenderer = new RecursiveProvider(params.configContext, scopeCache, multiTypeWrapper, adapterProvider, contextHolder, this.executorBridge, this.viewBinder, jobProvider);
        ConditionalProvider thirdPartySource = new ConditionalProvider(this.configProvider, selfProvider, params.delayProvider, 2);
        ThirdPartyProvider thirdPartyRenderer = new ThirdPartyProvider(this.viewSource, params.viewTreeProvider, params.mediationProvider, thirdPartySource);
        // rendererSwitcher wraps viewLoader plus the very same recursiveRenderer and
        // thirdPartyRenderer objects that are also registered under their own keys in the map
        // below.
        MappedProvider rendererSwitcher = new MappedProvider(viewLoader, recursiveRenderer, thirdPartyRenderer, 8);
        CustomProvider customSource = new CustomProvider(multiTypeCallback);
        RendererProvider customRenderer = new RendererProvider(this.configProvider, selfProvider, this.viewSource, params.viewTreeProvider, customSource, 9);
        // Seven renderer objects are registered by name; the builder is sized 7 and gets exactly
        // seven puts.
        CollectionBuilder rendererBuilder = new CollectionBuilder(7);
        rendererBuilder.put("RtbRendererBanner", rtbRenderer);
        rendererBuilder.put("FirstPartyRendererBanner", firstPartyRenderer);
        rendererBuilder.put("RecursiveRendererSwitcher", rendererSwitcher);
        rendererBuilder.put("ThirdPartyRendererBanner", thirdPartyRenderer);
        rendererBuilder.put("FirstPartyDelayBannerRenderer", delayBannerRenderer);
        rendererBuilder.put("CustomRenderer", customRenderer);
        rendererBuilder.put("RecursiveRendererBanner", recursiveRenderer);
        RendererMap rendererMap = rendererBuilder.buildMap();
        // The renderer map is wrapped in a memoized EventsAction, so rendererSelector sees a
        // single map instance.
        this.rendererMapProvider = DoubleCheck.provider(new EventsAction(rendererMap, 14));
        // rendererSelector brings together the view source, ad factory, bannerRenderer,
        // embeddedProvider, response cache, renderer map and indexedProvider. It is then handed to
        // dispatcher.
        RendererSelector rendererSelector = new RendererSelector(params.deviceInfo, this.viewSource, adFactoryProvider, this.bannerRenderer, this.embeddedProvider, params.responseCacheProvider, this.rendererMapProvider, params.mainExecutorProvider, this.indexedProvider, this.infoProvider);
        PageIndexProvider cachePageIndex = new PageIndexProvider(this.cacheSource, 5);
        Provider scopedCombined = PlacementStateNames.scoped(this.combinedProvider, executorScope, 9);
        ArrayList pageProviders = new ArrayList(2);
        List noPageCollections = Collections.emptyList();
        pageProviders.add(cachePageIndex);
        pageProviders.add(scopedCombined);
        // This set holds two individual providers and no collections: a cache page index with
        // argument 5 and a scoped combinedProvider with argument 9.
        Provider pageSetProvider = PlacementStateNames.fromSet(new ProviderList(pageProviders, noPageCollections), 28);
        ContextProvider emptyContext = ContextProvider.of(null);
        ConfigLoader configLoader = new ConfigLoader(params.deviceInfo);
        OptionsProvider optionsProvider = new OptionsProvider(params.optionSource);
        // optionGroup is shared by resultProvider and, through stateWrapper, by bannerCreator.
        ProviderGroup optionGroup = new ProviderGroup(params.deviceInfo, params.delayProvider, executorScope, OptionDefaults.optionFactory, params.systemInfo, optionsProvider, params.formatProvider, FormatDefaults.formatFactory, params.requestInfoProvider, 2);
        ResultProvider resultProvider = new ResultProvider(configLoader, optionGroup);
        StateHolder stateHolder = new StateHolder(this.configProvider);
        StateWrapper stateWrapper = new StateWrapper(stateHolder, optionGroup);
        BannerCreator bannerCreator = new BannerCreator(params.deviceInfo, this.valueCache, stateWrapper, executorScope, params.mainExecutorProvider, this.counterProvider, this.infoProvider, 2);
        // The set built here has a single member, bannerCreator. snapshotProvider pairs that set
        // with the seven-provider snapshot set below.
        CollectionBuilder setBuilder = MapHolder.builder();
        setBuilder.add(bannerCreator);
        MapHolder bannerCreators = setBuilder.buildSet();
        PageIndexProvider cachePageIndex2 = new PageIndexProvider(this.cacheSource, 4);
        Provider scopedCombined2 = PlacementStateNames.scoped(this.combinedProvider, executorScope, 11);
        Provider deviceJobProvider = DoubleCheck.provider(new JobBinder(params.deviceInfo, this.valueCache, params.appSettings, params.eventLogger, params.sessionStateProvider, params.requestInfoProvider, 0));
        // This is the only place the dispatchers argument is used: it is paired with the memoized
        // device job provider.
        Provider dispatchedJobProvider = DoubleCheck.provider(new ConfigHolder(dispatchers, deviceJobProvider, 0));
        Provider scopedPageProvider = PlacementStateNames.scopedPair(this.combinedSource, executorScope, this.consentProvider, 24);
        PageSizeProvider sourcePageSize4 = new PageSizeProvider(this.sourceList, 4);
        RendererFactory rendererFactoryEntry = new RendererFactory(renderers, 14);
        SourceCombiner hitSourceEntry = new SourceCombiner(this.hitProvider, executorScope, 20);
        SessionProvider sessionProvider = new SessionProvider(params.deviceInfo, params.trackingProvider);
        Provider sessionSource = DoubleCheck.provider(new SourceCombiner(sessionProvider, executorScope, 25));
        Provider jobSource = DoubleCheck.provider(new JobProvider(jobExecutor, 0));
        // The snapshot set takes seven individual providers and two collections. Several of them
        // are fresh siblings of earlier fields, differing only in their integer argument.
        ArrayList snapshotProviders = new ArrayList(7);
        ArrayList snapshotCollections = new ArrayList(2);
        snapshotProviders.add(cachePageIndex2);
        snapshotProviders.add(scopedCombined2);
        snapshotProviders.add(dispatchedJobProvider);
        snapshotProviders.add(scopedPageProvider);
        snapshotCollections.add(sourcePageSize4);
        snapshotCollections.add(rendererFactoryEntry);
        snapshotProviders.add(hitSourceEntry);
        snapshotProviders.add(sessionSource);
        snapshotProviders.add(jobSource);
        ProviderList snapshotSet = new ProviderList(snapshotProviders, snapshotCollections);
        SetHolder setHolder = new SetHolder(snapshotSet);
        SnapshotProvider snapshotProvider = new SnapshotProvider(bannerCreators, setHolder);
        // dispatcher is the last node to consume the graph: it takes eventRouter, valueCache,
        // viewSource, featureFlags, rendererSelector, the page set, resultProvider, adRequester,
        // snapshotProvider and indexedProvider. It must therefore follow every one of their
        // assignments.
        this.dispatcher = DoubleCheck.provider(new RequestDispatcher(this.eventRouter, this.valueCache, this.viewSource, this.featureFlags, rendererSelector, pageSetProvider, emptyContext, resultProvider, this.adRequester, executorScope, snapshotProvider, this.indexedProvider, 1));
        // From here on, no field is read again inside this constructor. Each one repeats an
        // earlier construction pattern with a different integer argument, which keeps the
        // per-class argument values unique.
        this.pageSize1 = new PageSizeProvider(this.sourceList, 2);
        this.rendererFactory1 = new RendererFactory(renderers, 0);
        this.pageIndex1 = new PageIndexProvider(this.cacheSource, 1);
        this.pageSize2 = new PageSizeProvider(this.sourceList, 0);
        this.rendererFactory2 = new RendererFactory(renderers, 8);
        this.pageIndex2 = new PageIndexProvider(this.cacheSource, 0);
        this.provider3 = PlacementStateNames.scoped(this.combinedProvider, executorScope, 6);
        this.pageSize3 = new PageSizeProvider(this.sourceList, 6);
        this.rendererFactory3 = new RendererFactory(renderers, 4);
        this.pageIndex3 = new PageIndexProvider(this.cacheSource, 2);
        this.provider4 = PlacementStateNames.scoped(this.combinedProvider, executorScope, 8);
        this.pageSize4 = new PageSizeProvider(this.sourceList, 7);
        this.rendererFactory4 = new RendererFactory(renderers, 7);
        this.rendererFactory5 = new RendererFactory(renderers, 13);
        this.rendererFactory6 = new RendererFactory(renderers, 18);
        this.rendererFactory7 = new RendererFactory(renderers, 16);
        this.provider5 = DoubleCheck.provider(new PageIndexProvider(this.cacheSource, 3));
        this.provider6 = PlacementStateNames.scoped(this.combinedProvider, executorScope, 10);
        this.provider7 = PlacementStateNames.scopedPair(this.combinedSource, executorScope, this.consentProvider, 26);
        this.provider8 = DoubleCheck.provider(new PairProvider(this.requestProvider, executorScope, 0));
        this.rendererFactory8 = new RendererFactory(renderers, 12);
        PageSizeProvider contextPageSize = new PageSizeProvider(this.sourceList, 5);
        RendererFactory contextRendererFactory = new RendererFactory(renderers, 15);
        List noProviders = Collections.emptyList();
        ArrayList contextCollections = new ArrayList(2);
        contextCollections.add(contextPageSize);
        contextCollections.add(contextRendererFactory);
        // This set has no individual providers, only two collections: a page size with argument 5
        // and a renderer factory with argument 15.
        this.provider9 = PlacementStateNames.fromSet(new ProviderList(noProviders, contextCollections), 27);
        this.rendererFactory9 = new RendererFactory(renderers, 2);
        this.rendererFactory10 = new RendererFactory(renderers, 19);
        this.rendererFactory11 = new RendererFactory(renderers, 6);
        // contextSource and rendererRegistry are the only consumers of appContext besides
        // contextHolder.
        this.contextSource = new ContextSource(appContext);
        this.pageSize5 = new PageSizeProvider(this.sourceList, 3);
        this.rendererFactory12 = new RendererFactory(renderers, 9);
        this.rendererFactory13 = new RendererFactory(renderers, 1);
        this.bannerFactory = new BannerFactory(renderers);
        this.rendererFactory14 = new RendererFactory(renderers, 10);
        this.hitSource2 = new SourceCombiner(this.hitProvider, executorScope, 19);
        this.rendererRegistry = new RendererRegistry(appContext);
        RendererFactory adapterFactory = new RendererFactory(renderers, 11);
        List noRendererProviders = Collections.emptyList();
        ArrayList rendererCollections = new ArrayList(1);
        rendererCollections.add(adapterFactory);
        // This set has no individual providers, only one collection: the renderer factory with
        // argument 11.
        this.provider10 = PlacementStateNames.fromSet(new ProviderList(noRendererProviders, rendererCollections), 22);
        this.rendererFactory15 = new RendererFactory(renderers, 17);
        this.rendererFactory16 = new RendererFactory(renderers, 3);
    }
}

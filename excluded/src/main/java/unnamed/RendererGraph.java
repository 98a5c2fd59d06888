/*
 * Assembles a graph of providers in a single constructor, layering renderer-level bindings on top
 * of an AppGraph and the host objects passed in. Each binding is built only after the values it
 * takes exist. Shared instances such as valueCache, deviceInfoLazy, sharedLazy and
 * rendererRouteLazy are threaded into many consumers, and providers are grouped into ProviderSet
 * lists and RendererMap maps that feed larger composites. Many of those composites end up in
 * trackerFactoryLazy, which receives the event router, feature flags, renderer pipeline, request
 * options and banner binder. Results are published through public final fields, and no code runs
 * after construction, so the graph's behaviour is fixed by the order and sharing set up here.
 */
package unnamed;
import javax.inject.Provider;
import dagger.internal.DoubleCheck;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

/** Wires the renderer-level providers on top of the application graph. */
public final class RendererGraph {
  /**
   * Set by its field initializer, which runs before the constructor body, so it already refers to
   * this graph when ContextProvider.of reads it in the renderer section. Fields assigned after
   * that point are still unset while the constructor is running.
   */
  public final RendererGraph selfRef = this;
  /**
   * Holds the same AppGraph passed to the constructor. The constructor reads it back only when
   * adding hostProvider and renderQueueProvider to the 37-entry provider list, where it is
   * interchangeable with the appGraph parameter.
   */
  public final AppGraph settings;
  public final AppContext2 appContext;
  /**
   * A single ValueCache built from scopeProvider and handed directly, with no DoubleCheck wrapper,
   * to more than a dozen providers, so all of them hold the same object.
   */
  public final ValueCache valueCache;
  public final Provider sharedLazy;
  public final Provider emptyLazy;
  /**
   * Kept as a bare instance rather than a Provider. Apart from this field, its only consumer is
   * trackerFactoryLazy.
   */
  public final EventRouter eventRouter;
  /**
   * Bare instance built from appGraph.deviceInfo and shared by configPolicyLazy and
   * requestOptions.
   */
  public final ConsentHelper consentHelper;
  public final Provider signalsDefaultLazy;
  public final Provider configPolicyLazy;
  /**
   * Memoized SourceCombiner over appGraph.adUnitsProvider and contextProvider. Every
   * PageSizeProvider in the constructor wraps it, with the integers 0 through 8 each used once: 8
   * for the route set, 1 for the session set, 4 for the tracker set, 5 for listLazyA0 and the rest
   * for fields.
   */
  public final Provider adUnitsLazy;
  public final Provider policyLazy;
  /**
   * Memoized route provider read by routeGateLazy, requestOptions, both external RendererEntry
   * objects, the renderer pipeline and trackerFactoryLazy, so all of them see one instance.
   */
  public final Provider rendererRouteLazy;
  /**
   * Memoized adapter over scopeProvider and appGraph.deviceInfo. It is reused by the cookie flag,
   * the gate and activity bindings, networkStateProvider, clientConfig, themeLazy, both renderer
   * conditions, backgroundRendererLazy, pipelineLazy, dependencies and infoBinder.
   */
  public final Provider deviceInfoLazy;
  public final FeatureFlags featureFlags;
  public final Provider httpLazy;
  public final Provider requestBuilderLazy;
  public final Provider renderStateLazy;
  public final Provider cacheLazy;
  public final Provider timeoutLazy;
  public final Provider crashLazy;
  public final RendererRegistry rendererRegistry;
  /**
   * Produced by combinePair rather than wrapped directly. Every PageIndexProvider built here reads
   * it, using the integers 0 through 5 once each: 5 feeds the index list, 4 the tracker list, and
   * the rest back fields.
   */
  public final Provider analyticsLazy;
  public final Provider rendererEntryLazy;
  public final Provider sessionGateLazy;
  public final Provider themeLazy;
  public final Provider loaderLazy;
  public final Provider backgroundRendererLazy;
  public final Provider trackerFactoryLazy;
  /**
   * The fields from here to the end are assigned only in the constructor's last block, and no code
   * in the constructor reads them back. Each holds its own instance, even where two are built from
   * the same source.
   */
  public final PageSizeProvider pageSizeSource;
  public final RendererFactory pageSizeFactory;
  public final PageIndexProvider pageIndexSource;
  public final PageSizeProvider pageSizeProvider;
  /**
   * Every RendererFactory takes rendererSource. Across the constructor its second argument takes
   * each value from 0 to 19 except 3 and 12 exactly once, giving 18 instances in all.
   */
  public final RendererFactory rendererFactoryH;
  public final PageIndexProvider pageIndexProvider;
  public final Provider adRequestLazy;
  public final PageSizeProvider pageSizeSourceK;
  public final RendererFactory rendererFactoryL;
  public final PageIndexProvider pageIndexSourceM;
  public final Provider bannerLazy;
  public final PageSizeProvider pageSizeSourceO;
  public final RendererFactory rendererFactoryP;
  public final RendererFactory rendererFactoryQ;
  public final RendererFactory rendererFactoryR;
  public final RendererFactory rendererFactoryS;
  public final Provider pageIndexLazyT;
  public final Provider adLazyU;
  public final Provider adLazyV;
  public final PageSizeProvider pageSizeSourceW;
  public final RendererFactory rendererFactoryX;
  public final RendererFactory rendererFactoryY;
  /**
   * Wraps rendererEntryLazy, so it can only be built after that field is assigned.
   */
  public final Provider pairLazyZ;
  /**
   * Built by wrapList with 27 over a ProviderSet whose first list is empty and whose second holds
   * adUnitsPageSize5 and rendererFactory15. listLazyI0 follows the same shape with 22 and only
   * rendererFactory11.
   */
  public final Provider listLazyA0;
  public final RendererFactory rendererFactoryB0;
  public final RendererFactory rendererFactoryC0;
  public final RendererFactory rendererFactoryD0;
  public final BannerFactory bannerFactoryE0;
  public final RendererFactory rendererFactoryF0;
  public final SourceCombiner sourceCombinerG0;
  public final RendererFactory rendererFactoryH0;
  public final Provider listLazyI0;

  /**
   * Performs the entire wiring. Several arguments reach only one binding: dispatchers only
   * dispatcherLazy, configSource only configAdapter, and activityHost only activityBinder.
   * viewProvider and viewFactory are used only through their ContextProvider wrappers.
   */
  public RendererGraph(
      AppGraph appGraph,
      ActivityHost activityHost,
      AppContext2 appContext,
      ConfigSource configSource,
      Dispatchers dispatchers,
      RendererSource rendererSource,
      ScopeProvider scopeProvider,
      ViewProvider viewProvider,
      ViewFactory viewFactory) {
    this.settings = appGraph;
    this.appContext = appContext;
    // Assigned before any provider that takes this.valueCache. Java rejects reading a blank final
    // field through this before it is assigned, so each field assignment here must stay above its
    // first reader.
    this.valueCache = new ValueCache(scopeProvider);
    // `sharedLazy` is a single wrapped instance passed to `eventRouter`, `configChain`,
    // `loaderLazy`, `executionProvider` and `pipeline`. Every one of them shares it, rather than
    // each getting a separate `DoubleCheck.provider` result.
    this.sharedLazy = DoubleCheck.provider(new ProviderBinding(appGraph.sessionProvider, 5));
    // Memoized constant provider that feeds rendererProvider, httpLazy, crashLazy and signalsPair.
    // DoubleCheck.provider builds its value on the first get() and returns that same instance on
    // every later call.
    this.emptyLazy = DoubleCheck.provider(FlowOperators.DEFAULT_PROVIDER);
    // A local rather than a field, yet this one memoized instance is reused by eventRouter,
    // mergedLazy, cacheLazy and requestConfigProvider, so those four see the same object.
    Provider rendererProvider =
        DoubleCheck.provider(
            new RendererProvider(
                appGraph.networkProvider,
                appGraph.cacheConfig,
                this.valueCache,
                this.emptyLazy,
                StringValidationKt.KEY,
                6));
    this.eventRouter =
        new EventRouter(
            appGraph.contextProvider,
            appGraph.deviceInfo,
            appGraph.timeSource,
            this.valueCache,
            StringValidationKt.KEY,
            this.sharedLazy,
            rendererProvider);
    this.consentHelper = new ConsentHelper(appGraph.deviceInfo);
    this.signalsDefaultLazy = DoubleCheck.provider(ProviderConstants.SIGNALS_DEFAULT);
    this.configPolicyLazy =
        DoubleCheck.provider(
            new RendererProvider(
                appGraph.deviceInfo,
                this.consentHelper,
                appGraph.timeSource,
                ViewModelScopes.KEY_GROUP,
                this.signalsDefaultLazy,
                5));
    // Two memoized singletons are registered in a LinkedHashMap, which iterates in insertion
    // order, so the SIGNALS entry precedes the RENDERER entry.
    Provider vastParserLazy = DoubleCheck.provider(VastParser.INSTANCE);
    Provider checksLazy = DoubleCheck.provider(Checks.INSTANCE);
    int mapMarker = RendererMap.MARKER;
    LinkedHashMap keyedProviders = RequestQueue.createMap(2);
    keyedProviders.put(ProviderKey.SIGNALS, vastParserLazy);
    keyedProviders.put(ProviderKey.RENDERER, checksLazy);
    RendererMap keyedMap = new RendererMap(keyedProviders);
    // requestRouter pairs configPolicyLazy with the keyed map. The memoized SourceCombiner around
    // it becomes routedLazy, which appears only in the route set's second list.
    RequestRouter requestRouter = new RequestRouter(this.configPolicyLazy, keyedMap);
    Provider routedLazy =
        DoubleCheck.provider(new SourceCombiner(AdStrings.IO_SCOPE, requestRouter, 12));
    int setMarker = ProviderSet.MARKER;
    List signalList = new ArrayList<>(2);
    List signalEmpty = Collections.emptyList();
    signalList.add(PrimarySignals.BINDING);
    signalList.add(SecondarySignals.BINDING);
    // ProviderSet takes two lists. Here the first holds the two signal bindings and the second is
    // the immutable empty list from Collections.emptyList().
    ProviderSet signalSet = new ProviderSet(signalList, signalEmpty);
    Provider configProvider = appGraph.configProvider;
    // configProvider is a local alias of appGraph.configProvider, reused by requestBuilderLazy,
    // analyticsLazy, configPair, themeLazy and configSingleLazy.
    Provider mergedLazy =
        DoubleCheck.provider(new ProviderMerger(rendererProvider, signalSet, configProvider, 28));
    List auxList = new ArrayList<>(1);
    List auxEmpty = Collections.emptyList();
    auxList.add(AuxSignals.BINDING);
    ProviderSet auxSet = new ProviderSet(auxList, auxEmpty);
    // signalsBound is not wrapped in DoubleCheck at this call site and is reused later as the
    // first argument of timeoutLazy. The memoized SourceCombiner passed inline to combine is held
    // by nothing else.
    Provider signalsBound = CursorColumnReader.bind(this.signalsDefaultLazy, 17);
    Provider signalsCombined =
        PlacementStateNames.combine(
            mergedLazy,
            AdStrings.IO_SCOPE,
            DoubleCheck.provider(new SourceCombiner(auxSet, signalsBound, 28)),
            27);
    this.adUnitsLazy =
        DoubleCheck.provider(
            new SourceCombiner(appGraph.adUnitsProvider, appGraph.contextProvider, 17));
    PageSizeProvider adUnitsPageSize8 = new PageSizeProvider(this.adUnitsLazy, 8);
    // Memoized counter provider shared by loaderBinder, loaderConfig and executionProvider.
    this.policyLazy = DoubleCheck.provider(CounterBase.COUNTER);
    // The four binders nest in order, each taking the previous one: deviceBinder inside
    // configBinder, inside policyBinder, inside loaderBinder. configBinder is also passed to
    // loaderConfig further down.
    DeviceBinder deviceBinder = new DeviceBinder(appGraph.deviceInfo);
    ConfigBinder configBinder = new ConfigBinder(deviceBinder, appGraph.consentProvider);
    PolicyBinder policyBinder = new PolicyBinder(configBinder, appGraph.policyConfig);
    LoaderBinder loaderBinder = new LoaderBinder(this.policyLazy, policyBinder);
    Provider loaderBinderLazy =
        DoubleCheck.provider(new PairProvider(loaderBinder, AdStrings.IO_SCOPE, 1));
    // The adds alternate between the two lists, but only each list's own order counts. The first
    // list ends up as signalsCombined then loaderBinderLazy, and the second as routedLazy then
    // adUnitsPageSize8.
    List routeProviders = new ArrayList<>(2);
    List routeCollections = new ArrayList<>(2);
    routeCollections.add(routedLazy);
    routeProviders.add(signalsCombined);
    routeCollections.add(adUnitsPageSize8);
    routeProviders.add(loaderBinderLazy);
    ProviderSet routeSet = new ProviderSet(routeProviders, routeCollections);
    RouteSet routes = new RouteSet(routeSet);
    this.rendererRouteLazy =
        DoubleCheck.provider(
            new ConditionalProvider(AdStrings.IO_SCOPE, appGraph.clientProvider, routes, 17));
    // The NPA measurement flag lives in its own one-entry map, separate from the eight-entry
    // flagMap. FeatureFlags receives the two maps as distinct arguments.
    ValueProvider measurementFlag = new ValueProvider(appGraph.measurementProvider, 8);
    LinkedHashMap measurementMap = RequestQueue.createMap(1);
    measurementMap.put("setAppMeasurementNPA", measurementFlag);
    RendererMap measurementFlags = new RendererMap(measurementMap);
    // Assigned here because cookieFlag, two lines below, reads this.deviceInfoLazy. Moving it
    // later would stop the constructor from compiling.
    this.deviceInfoLazy =
        DoubleCheck.provider(new ProviderAdapter(scopeProvider, appGraph.deviceInfo, 1));
    ValueProvider cookieFlag = new ValueProvider(this.deviceInfoLazy, 9);
    ValueProvider renderInBrowserFlag = new ValueProvider(appGraph.renderPolicyProvider, 7);
    Provider urlOptOutFlag = DoubleCheck.provider(new ValueProvider(appGraph.policyConfig, 2));
    ValueProvider verticalOptOutFlag = new ValueProvider(appGraph.policyConfig, 3);
    ValueProvider consentConfigFlag = new ValueProvider(appGraph.deviceInfo, 6);
    ValueProvider inspectorGestureFlag = new ValueProvider(appGraph.analyticsProvider, 4);
    ValueProvider testModeFlag = new ValueProvider(appGraph.analyticsProvider, 10);
    ValueProvider policyViolationsFlag = new ValueProvider(appGraph.analyticsProvider, 5);
    // Eight flags are added, each a separate ValueProvider. Three read appGraph.analyticsProvider,
    // two read appGraph.policyConfig, and each has its own integer.
    MapBuilder flagBuilder = new MapBuilder(8);
    flagBuilder.put("setCookie", cookieFlag);
    flagBuilder.put("setRenderInBrowser", renderInBrowserFlag);
    // The only flag wrapped through `DoubleCheck.provider`; the other flags are passed as bare
    // `ValueProvider` instances. It reads the same `policyConfig` as the vertical flag, but with
    // selector 2 instead of 3.
    flagBuilder.put("contentUrlOptedOutSetting", urlOptOutFlag);
    flagBuilder.put("contentVerticalOptedOutSetting", verticalOptOutFlag);
    flagBuilder.put("setAppMeasurementConsentConfig", consentConfigFlag);
    flagBuilder.put("setInspectorGesture", inspectorGestureFlag);
    flagBuilder.put("setTestMode", testModeFlag);
    flagBuilder.put("setPolicyViolations", policyViolationsFlag);
    RendererMap flagMap = flagBuilder.build();
    this.featureFlags = new FeatureFlags(measurementFlags, flagMap);
    // configBundle groups the version, flag, clock and timeout providers from the app graph. It is
    // consumed only by requestBuilderLazy.
    ConfigBundle configBundle =
        new ConfigBundle(
            appGraph.versionProvider,
            appGraph.flagProvider,
            appGraph.clockProvider,
            appGraph.timeoutProvider);
    // httpLazy binds emptyLazy with 18 and is not memoized at this site. requestBuilderLazy, the
    // renderer pipeline and trackerFactoryLazy all receive this same object.
    this.httpLazy = CursorColumnReader.bind(this.emptyLazy, 18);
    this.requestBuilderLazy =
        DoubleCheck.provider(
            new RendererLoader(
                rendererSource,
                configProvider,
                configBundle,
                this.httpLazy,
                appGraph.debugProvider,
                2));
    // deviceCacheLazy is memoized and shared by two consumers: configAdapter right below and
    // requestConfigProvider later.
    Provider deviceCacheLazy =
        DoubleCheck.provider(new PairProvider(appGraph.deviceInfo, appGraph.cacheConfig, 20));
    ProviderAdapter configAdapter = new ProviderAdapter(configSource, deviceCacheLazy, 5);
    // viewProviderInstance is reused by renderStateLazy and by viewProviderWrapper in the 37-entry
    // list.
    ContextProvider viewProviderInstance = ContextProvider.wrap(viewProvider);
    // renderStateLazy is memoized, but each combineIo call on it builds a new provider. The
    // integers 6 through 11 are each used once across those calls.
    this.renderStateLazy =
        DoubleCheck.provider(new SourceCombiner(this.configPolicyLazy, viewProviderInstance, 13));
    Provider renderStateScoped7 =
        PlacementStateNames.combineIo(this.renderStateLazy, AdStrings.IO_SCOPE, 7);
    // cacheLazy and timeoutLazy are only ever used together, through combine with IO_SCOPE. The
    // values 25, 24 and 26 are used once each, for the session set, the tracker set and adLazyV.
    this.cacheLazy =
        DoubleCheck.provider(new SourceCombiner(rendererProvider, appGraph.networkProvider, 14));
    this.timeoutLazy =
        DoubleCheck.provider(
            new ConditionalProvider(
                signalsBound, appGraph.timeoutProvider, appGraph.cacheConfig, 1));
    Provider cacheTimeout25 =
        PlacementStateNames.combine(this.cacheLazy, AdStrings.IO_SCOPE, this.timeoutLazy, 25);
    PageSizeProvider adUnitsPageSize1 = new PageSizeProvider(this.adUnitsLazy, 1);
    RendererFactory rendererFactory5 = new RendererFactory(rendererSource, 5);
    // crashLazy feeds three SourceCombiner objects with IO_SCOPE: 21 for the session set, 20 for
    // the tracker set and 19 for sourceCombinerG0.
    this.crashLazy =
        DoubleCheck.provider(
            new ProviderMerger(appGraph.analyticsProvider, this.valueCache, this.emptyLazy, 29));
    SourceCombiner crashCombiner21 = new SourceCombiner(this.crashLazy, AdStrings.IO_SCOPE, 21);
    // gateBinder is used inside gateLazy, in gatePair together with gateLazy, and in
    // requestOptions. gateLazy itself goes to gateProvider, gatePair and requestOptions.
    GateBinder gateBinder = new GateBinder(this.deviceInfoLazy);
    Provider gateLazy =
        DoubleCheck.provider(new SourceCombiner(this.deviceInfoLazy, gateBinder, 26));
    Provider routeGateLazy =
        DoubleCheck.provider(new SourceCombiner(this.rendererRouteLazy, this.deviceInfoLazy, 24));
    ComposedProvider gateProvider =
        new ComposedProvider(
            AdStrings.IO_SCOPE, this.valueCache, gateLazy, appGraph.policyConfig, 28);
    ActivityBinder activityBinder = new ActivityBinder(activityHost);
    // rendererRegistry is created from appContext and reused both inside registrySet and by
    // allRenderersLazy.
    this.rendererRegistry = new RendererRegistry(appContext);
    ValueWrapper registryWrapper = new ValueWrapper(this.rendererRegistry, 7);
    List keyList = new ArrayList<>(1);
    List registryList = new ArrayList<>(1);
    registryList.add(registryWrapper);
    keyList.add(StringValidationKt.KEY);
    // registrySet puts StringValidationKt.KEY in the first list and the registry wrapper in the
    // second. It is shared by activityProvider, registryCondition and registrySetWrapper.
    ProviderSet registrySet = new ProviderSet(keyList, registryList);
    ComposedProvider activityProvider =
        new ComposedProvider(
            AdStrings.IO_SCOPE, activityBinder, this.deviceInfoLazy, registrySet, 27);
    // Each `DoubleCheck.provider` result is a distinct object, so this inner merger is not
    // shared with any other provider.
    this.analyticsLazy =
        PlacementStateNames.combinePair(
            configProvider,
            DoubleCheck.provider(
                new ProviderMerger(configProvider, appGraph.cacheConfig, this.valueCache, 10)),
            8);
    // analyticsBinder wraps analyticsLazy and is reused by themeLazy, so both consumers see the
    // same binder.
    AnalyticsBinder analyticsBinder = new AnalyticsBinder(this.analyticsLazy);
    RequestConfigBinder requestConfigProvider =
        new RequestConfigBinder(
            analyticsBinder,
            appGraph.requestProvider,
            this.analyticsLazy,
            deviceCacheLazy,
            this.valueCache,
            rendererProvider,
            3);
    // The locals from here to the list exist only to be added to the provider list below. The
    // exceptions are storageLazy and mediaLoaderLazy, which are inner dependencies;
    // mediaLoaderLazy is also reused by indexBinder.
    ComposedProvider hostProvider =
        new ComposedProvider(
            appGraph.hostProvider, this.valueCache, appGraph.deviceInfo, appGraph.eventProvider, 22);
    PairProvider configPair = new PairProvider(configProvider, this.valueCache, 4);
    ConditionalProvider registryCondition =
        new ConditionalProvider(AdStrings.IO_SCOPE, appGraph.deviceInfo, registrySet, 9);
    ComposedProvider mediaProvider =
        new ComposedProvider(
            AdStrings.IO_SCOPE,
            appGraph.mediaLoaderProvider,
            appGraph.sourceProvider,
            appGraph.uiProvider,
            23);
    PairProvider deviceInfoPair = new PairProvider(this.deviceInfoLazy, AdStrings.IO_SCOPE, 11);
    ValueWrapper registrySetWrapper = new ValueWrapper(registrySet, 23);
    ScopeBinder scopeBinder = new ScopeBinder(scopeProvider);
    PairProvider scopePair = new PairProvider(AdStrings.IO_SCOPE, scopeBinder, 16);
    // Four PairProviders combine IO_SCOPE with appGraph.deviceInfo, using integers 10, 7, 19 and
    // 18, and the first one takes its arguments in the opposite order. Each is a separate list
    // entry.
    PairProvider devicePair10 = new PairProvider(appGraph.deviceInfo, AdStrings.IO_SCOPE, 10);
    PairProvider gatePair = new PairProvider(gateBinder, gateLazy, 15);
    ValueWrapper viewProviderWrapper = new ValueWrapper(viewProviderInstance, 28);
    ComposedProvider timeProvider =
        new ComposedProvider(
            AdStrings.IO_SCOPE, this.valueCache, appGraph.timeSource, appGraph.cacheConfig, 24);
    PairProvider devicePair7 = new PairProvider(AdStrings.IO_SCOPE, appGraph.deviceInfo, 7);
    Provider storageLazy =
        DoubleCheck.provider(
            new ConditionalProvider(
                appGraph.storageProvider, appGraph.deviceInfo, AdStrings.IO_SCOPE, 0));
    PairProvider storagePair = new PairProvider(storageLazy, AdStrings.IO_SCOPE, 5);
    ConditionalProvider timeCondition =
        new ConditionalProvider(AdStrings.IO_SCOPE, appGraph.deviceInfo, appGraph.timeSource, 12);
    PairProvider devicePair19 = new PairProvider(AdStrings.IO_SCOPE, appGraph.deviceInfo, 19);
    // Two ValueWrappers over IO_SCOPE differ only in their integer, 27 and 26, and both go into
    // the list.
    ValueWrapper scopeWrapper27 = new ValueWrapper(AdStrings.IO_SCOPE, 27);
    ConditionalProvider trackingCondition =
        new ConditionalProvider(
            appGraph.trackingProvider, AdStrings.IO_SCOPE, appGraph.deviceInfo, 11);
    ValueWrapper scopeWrapper26 = new ValueWrapper(AdStrings.IO_SCOPE, 26);
    PairProvider renderPolicyPair =
        new PairProvider(AdStrings.IO_SCOPE, appGraph.renderPolicyProvider, 14);
    PairProvider eventPair = new PairProvider(AdStrings.IO_SCOPE, appGraph.eventProvider, 6);
    Provider mediaLoaderLazy =
        DoubleCheck.provider(new ValueWrapper(appGraph.mediaLoaderProvider, 19));
    CompositeProvider networkStateProvider =
        new CompositeProvider(
            AdStrings.IO_SCOPE,
            appGraph.clientProvider,
            StringValidationKt.KEY,
            appGraph.networkStateProvider,
            this.deviceInfoLazy,
            this.valueCache,
            mediaLoaderLazy,
            appGraph.mediaLoaderProvider,
            appGraph.queueProvider,
            3);
    PairProvider devicePair18 = new PairProvider(AdStrings.IO_SCOPE, appGraph.deviceInfo, 18);
    ContextProvider viewFactoryInstance = ContextProvider.wrap(viewFactory);
    ValueWrapper viewFactoryWrapper = new ValueWrapper(viewFactoryInstance, 24);
    PairProvider signalsPair = new PairProvider(this.signalsDefaultLazy, this.emptyLazy, 17);
    ComposedProvider utilityProvider =
        new ComposedProvider(
            AdStrings.IO_SCOPE,
            appGraph.utilityProvider,
            this.valueCache,
            StringValidationKt.KEY,
            26);
    PairProvider analyticsPair =
        new PairProvider(AdStrings.IO_SCOPE, appGraph.analyticsProvider, 13);
    RequestConfigBinder clientConfig =
        new RequestConfigBinder(
            AdStrings.IO_SCOPE,
            appGraph.clientProvider,
            StringValidationKt.KEY,
            this.deviceInfoLazy,
            this.valueCache,
            appGraph.contextProvider,
            4);
    PairProvider valueCachePair = new PairProvider(AdStrings.IO_SCOPE, this.valueCache, 12);
    ComposedProvider eventClientProvider =
        new ComposedProvider(
            appGraph.deviceInfo,
            appGraph.eventProvider,
            appGraph.clientProvider,
            AdStrings.IO_SCOPE,
            25);
    ConditionalProvider inspectorCondition =
        new ConditionalProvider(
            AdStrings.IO_SCOPE, this.valueCache, appGraph.inspectorProvider, 8);
    ValueWrapper deviceWrapper = new ValueWrapper(appGraph.deviceInfo, 22);
    ConditionalProvider deviceCondition =
        new ConditionalProvider(appGraph.deviceInfo, AdStrings.IO_SCOPE, this.valueCache, 10);
    // Order of the entries is part of the set's contract.
    ListBuilder providers = new ListBuilder(37, 0);
    providers.add(gateProvider);
    providers.add(activityProvider);
    providers.add(requestConfigProvider);
    providers.add(hostProvider);
    providers.add(configPair);
    providers.add(registryCondition);
    providers.add(mediaProvider);
    providers.add(deviceInfoPair);
    providers.add(registrySetWrapper);
    providers.add(scopePair);
    providers.add(devicePair10);
    providers.add(gatePair);
    providers.add(viewProviderWrapper);
    providers.add(timeProvider);
    providers.add(devicePair7);
    providers.add(storagePair);
    providers.add(timeCondition);
    // These two entries come straight from the app graph rather than from locals built here.
    providers.add(this.settings.hostProvider);
    providers.add(devicePair19);
    providers.add(this.settings.renderQueueProvider);
    providers.add(scopeWrapper27);
    providers.add(trackingCondition);
    providers.add(scopeWrapper26);
    providers.add(renderPolicyPair);
    providers.add(eventPair);
    providers.add(networkStateProvider);
    providers.add(devicePair18);
    providers.add(viewFactoryWrapper);
    providers.add(signalsPair);
    providers.add(utilityProvider);
    providers.add(analyticsPair);
    providers.add(clientConfig);
    providers.add(valueCachePair);
    providers.add(eventClientProvider);
    providers.add(inspectorCondition);
    providers.add(deviceWrapper);
    providers.add(deviceCondition);
    // Exactly 37 add calls precede build, the same number passed to the ListBuilder constructor.
    // The resulting set is consumed only by configChain.
    ProviderSet providerSet = providers.build();
    // configChain joins that set with sharedLazy and the clock provider. It is reached only
    // through requestOptions.
    ConfigChain configChain =
        new ConfigChain(
            appGraph.deviceInfo, providerSet, this.sharedLazy, appGraph.clockProvider);
    // requestOptions gathers the route, gate, consent and signal bindings together with
    // configChain. The same instance goes to loaderConfig and to trackerFactoryLazy.
    RequestOptions requestOptions =
        new RequestOptions(
            this.rendererRouteLazy,
            appGraph.timeSource,
            gateBinder,
            this.consentHelper,
            gateLazy,
            routeGateLazy,
            appGraph.policyConfig,
            this.signalsDefaultLazy,
            configChain);
    LoaderConfig loaderConfig =
        new LoaderConfig(
            appGraph.deviceInfo,
            requestOptions,
            this.policyLazy,
            configBinder,
            appGraph.policyConfig);
    // rendererEntryLazy is memoized and read twice: through combineIo with 29 for the session set,
    // and by pairLazyZ at the end.
    this.rendererEntryLazy =
        DoubleCheck.provider(new PairProvider(loaderConfig, appGraph.policyConfig, 2));
    Provider rendererEntryScoped =
        PlacementStateNames.combineIo(this.rendererEntryLazy, AdStrings.IO_SCOPE, 29);
    // The ArrayList capacities match the adds, with five entries in the first list and two in the
    // second. Only each list's order matters, not how the adds interleave.
    List sessionProviders = new ArrayList<>(5);
    List sessionCollections = new ArrayList<>(2);
    sessionProviders.add(configAdapter);
    sessionProviders.add(renderStateScoped7);
    sessionProviders.add(cacheTimeout25);
    sessionCollections.add(adUnitsPageSize1);
    sessionCollections.add(rendererFactory5);
    sessionProviders.add(crashCombiner21);
    sessionProviders.add(rendererEntryScoped);
    ProviderSet sessionSet = new ProviderSet(sessionProviders, sessionCollections);
    // sessionGateLazy combines rendererSource with the session set and is read only by the
    // renderer pipeline.
    this.sessionGateLazy =
        DoubleCheck.provider(new ProviderAdapter(rendererSource, sessionSet, 2));
    ScopeRequestBinder scopeRequestBinder = new ScopeRequestBinder(scopeProvider);
    Provider cacheTagsLazy = DoubleCheck.provider(CacheTags.DEFAULT);
    // themeLazy takes this.requestBuilderLazy, so that field must be assigned before this point.
    // It reuses analyticsBinder and deviceInfoLazy and adds a fresh memoized CacheTags default.
    this.themeLazy =
        DoubleCheck.provider(
            new CompositeProvider(
                this.requestBuilderLazy,
                appGraph.timeSource,
                analyticsBinder,
                appGraph.requestProvider,
                this.deviceInfoLazy,
                scopeRequestBinder,
                cacheTagsLazy,
                configProvider,
                appGraph.storageProvider,
                4));
    // appContextBinder, scopeBinder2 and rendererBinder are built once and reused by both
    // recursiveRenderer and cookieRendererLazy.
    AppGraphBinder2 appContextBinder = new AppGraphBinder2(appContext);
    ScopeBinder2 scopeBinder2 = new ScopeBinder2(scopeProvider);
    RendererBinder rendererBinder = new RendererBinder(rendererSource);
    ComposedProvider recursiveRenderer =
        new ComposedProvider(
            appGraph.contextProvider, appContextBinder, scopeBinder2, rendererBinder, 18);
    LinkedHashMap recursiveMap = RequestQueue.createMap(1);
    recursiveMap.put("RecursiveRendererNative", recursiveRenderer);
    RendererMap recursiveRenderers = new RendererMap(recursiveMap);
    // selfInstance is shared by handlerCondition, timeSourceCondition and firstPartyRenderer, so
    // each of them is handed this graph while it is still being constructed.
    ContextProvider selfInstance = ContextProvider.of(this.selfRef);
    ConditionalProvider handlerCondition =
        new ConditionalProvider(this.deviceInfoLazy, selfInstance, appGraph.handlerProvider, 3);
    // The two external entries share rendererRouteLazy and the navigation provider. They differ in
    // the third argument (viewStateProvider versus indexBinder) and the fourth (a condition over
    // handlerProvider versus one over timeSource). The map keeps ThirdPartyRenderer ahead of
    // RtbRendererNative.
    RendererEntry thirdPartyRenderer =
        new RendererEntry(
            this.rendererRouteLazy,
            appGraph.navigationProvider,
            appGraph.viewStateProvider,
            handlerCondition);
    IndexBinder indexBinder = new IndexBinder(mediaLoaderLazy);
    ConditionalProvider timeSourceCondition =
        new ConditionalProvider(this.deviceInfoLazy, selfInstance, appGraph.timeSource, 4);
    RendererEntry rtbRenderer =
        new RendererEntry(
            this.rendererRouteLazy, appGraph.navigationProvider, indexBinder, timeSourceCondition);
    LinkedHashMap externalMap = RequestQueue.createMap(2);
    externalMap.put("ThirdPartyRenderer", thirdPartyRenderer);
    externalMap.put("RtbRendererNative", rtbRenderer);
    RendererMap externalRenderers = new RendererMap(externalMap);
    // These two are built with `SingleProviderFactory` rather than `DoubleCheck.provider`.
    // `configSingleLazy` wraps `deviceSingleLazy`, and both are passed only to `dependencies`.
    Provider deviceSingleLazy =
        SingleProviderFactory.create(new ValueProvider(appGraph.deviceInfo, 1));
    Provider configSingleLazy =
        SingleProviderFactory.create(
            new ProviderMerger(deviceSingleLazy, configProvider, AdStrings.IO_SCOPE, 18));
    // loaderLazy reuses sharedLazy and must be assigned before backgroundRendererLazy, which takes
    // it.
    this.loaderLazy =
        DoubleCheck.provider(
            new ComposedProvider(
                appGraph.deviceInfo,
                appGraph.clientProvider,
                appGraph.userSettings,
                this.sharedLazy,
                0));
    ValueProvider cookieProvider = new ValueProvider(appGraph.cookieStore, 16);
    // backgroundRendererLazy is read by both pipelineLazy and dependencies, and memoization gives
    // both the same instance.
    this.backgroundRendererLazy =
        DoubleCheck.provider(
            new BackgroundRendererProvider(
                FlowOperators.SECONDARY,
                this.deviceInfoLazy,
                appGraph.storageProvider,
                this.loaderLazy,
                appGraph.timeSource,
                appGraph.appSettings,
                this.configPolicyLazy,
                cookieProvider,
                0));
    // trackerDefaultsLazy is shared by pipelineLazy, dependencies and firstPartyRenderer.
    Provider trackerDefaultsLazy = DoubleCheck.provider(RendererDefaults.TRACKER);
    Provider pipelineLazy =
        DoubleCheck.provider(
            new CompositeProvider(
                this.valueCache,
                appGraph.handlerProvider,
                this.backgroundRendererLazy,
                this.deviceInfoLazy,
                appGraph.clockProvider,
                appGraph.timeoutProvider,
                appGraph.debugProvider,
                appGraph.bufferProvider,
                trackerDefaultsLazy,
                1));
    // dependencies repeats many of pipelineLazy's inputs alongside pipelineLazy itself. worker is
    // built from it, and task takes both, so task and worker hold the same dependencies object.
    RendererDependencies dependencies =
        new RendererDependencies(
            this.deviceInfoLazy,
            configSingleLazy,
            appGraph.storageProvider,
            appGraph.timeSource,
            this.configPolicyLazy,
            this.valueCache,
            pipelineLazy,
            this.backgroundRendererLazy,
            appGraph.clientProvider,
            appGraph.clockProvider,
            appGraph.timeoutProvider,
            appGraph.debugProvider,
            appGraph.bufferProvider,
            trackerDefaultsLazy);
    RendererWorker worker = new RendererWorker(dependencies);
    RendererTask task = new RendererTask(dependencies, worker);
    // firstPartyRenderer is not memoized at this site and is reachable only through the one-entry
    // FirstPartyRenderer map.
    RendererProvider firstPartyRenderer =
        new RendererProvider(
            selfInstance, AdStrings.IO_SCOPE, task, appGraph.eventLogger, trackerDefaultsLazy, 8);
    LinkedHashMap firstPartyMap = RequestQueue.createMap(1);
    firstPartyMap.put("FirstPartyRenderer", firstPartyRenderer);
    RendererMap firstPartyRenderers = new RendererMap(firstPartyMap);
    Provider cookieRendererLazy =
        DoubleCheck.provider(
            new RendererProvider(
                appGraph.contextProvider,
                scopeBinder2,
                rendererBinder,
                appContextBinder,
                appGraph.cookieStore,
                0));
    // allRenderersLazy joins the three renderer maps, the cookie renderer and rendererRegistry
    // into one memoized provider that is handed to the pipeline.
    Provider allRenderersLazy =
        DoubleCheck.provider(
            new RendererProvider(
                recursiveRenderers,
                externalRenderers,
                firstPartyRenderers,
                cookieRendererLazy,
                this.rendererRegistry,
                4));
    // pipeline is a bare instance consumed only by trackerFactoryLazy. It reads
    // requestBuilderLazy, sessionGateLazy and themeLazy, so all three must already be assigned.
    RendererPipeline pipeline =
        new RendererPipeline(
            appGraph.deviceInfo,
            this.rendererRouteLazy,
            this.requestBuilderLazy,
            this.sessionGateLazy,
            this.themeLazy,
            appGraph.debugProvider,
            allRenderersLazy,
            appGraph.clientProvider,
            this.httpLazy,
            this.sharedLazy);
    // indexListLazy wraps a two-entry first list and an empty second list with 28. It goes only to
    // trackerFactoryLazy.
    PageIndexProvider analyticsIndex5 = new PageIndexProvider(this.analyticsLazy, 5);
    Provider renderStateScoped9 =
        PlacementStateNames.combineIo(this.renderStateLazy, AdStrings.IO_SCOPE, 9);
    List indexProviders = new ArrayList<>(2);
    List indexEmpty = Collections.emptyList();
    indexProviders.add(analyticsIndex5);
    indexProviders.add(renderStateScoped9);
    Provider indexListLazy =
        PlacementStateNames.wrapList(new ProviderSet(indexProviders, indexEmpty), 28);
    ContextProvider emptyInstance = ContextProvider.wrap(null);
    DeviceBinding deviceBinding = new DeviceBinding(appGraph.deviceInfo);
    ExperimentBinder experimentBinder = new ExperimentBinder(appGraph.experimentProvider);
    // layoutSource is one object shared by deviceRouter and eventBinder.
    CompositeProvider layoutSource =
        new CompositeProvider(
            appGraph.deviceInfo,
            appGraph.handlerProvider,
            AdStrings.IO_SCOPE,
            LayoutDefaults.KEY,
            appGraph.webViewSettings,
            experimentBinder,
            appGraph.layoutProvider,
            FormatDefaults.KEY,
            appGraph.sessionProvider,
            2);
    DeviceRouter deviceRouter = new DeviceRouter(deviceBinding, layoutSource);
    InfoBinder infoBinder = new InfoBinder(this.deviceInfoLazy);
    EventBinder eventBinder = new EventBinder(infoBinder, layoutSource);
    // executionProvider is the only member of executionSet, which reaches trackerFactoryLazy only
    // inside bannerBinder.
    ExecutionProvider executionProvider =
        new ExecutionProvider(
            appGraph.deviceInfo,
            this.valueCache,
            eventBinder,
            AdStrings.IO_SCOPE,
            appGraph.clientProvider,
            this.policyLazy,
            this.sharedLazy,
            2);
    MapBuilder executionBuilder = FactorySet.builder();
    executionBuilder.add(executionProvider);
    FactorySet executionSet = executionBuilder.buildSet();
    PageIndexProvider analyticsIndex4 = new PageIndexProvider(this.analyticsLazy, 4);
    Provider renderStateScoped11 =
        PlacementStateNames.combineIo(this.renderStateLazy, AdStrings.IO_SCOPE, 11);
    // executionLazy is memoized and read only through dispatcherLazy. dispatcherLazy pairs it with
    // the dispatchers argument and is the third entry of the tracker list.
    Provider executionLazy =
        DoubleCheck.provider(
            new RequestConfigBinder(
                appGraph.deviceInfo,
                this.valueCache,
                appGraph.timeSource,
                appGraph.policyConfig,
                appGraph.sourceProvider,
                appGraph.sessionProvider,
                0));
    Provider dispatcherLazy =
        DoubleCheck.provider(new ProviderAdapter(dispatchers, executionLazy, 0));
    Provider cacheTimeout24 =
        PlacementStateNames.combine(this.cacheLazy, AdStrings.IO_SCOPE, this.timeoutLazy, 24);
    PageSizeProvider adUnitsPageSize4 = new PageSizeProvider(this.adUnitsLazy, 4);
    RendererFactory rendererFactory14 = new RendererFactory(rendererSource, 14);
    SourceCombiner crashCombiner20 = new SourceCombiner(this.crashLazy, AdStrings.IO_SCOPE, 20);
    TrackingBinder trackingBinder =
        new TrackingBinder(appGraph.deviceInfo, appGraph.trackingProvider);
    Provider trackingLazy =
        DoubleCheck.provider(new SourceCombiner(trackingBinder, AdStrings.IO_SCOPE, 25));
    // The capacities again match the adds, with six entries in the first list and two in the
    // second.
    List trackerProviders = new ArrayList<>(6);
    List trackerCollections = new ArrayList<>(2);
    trackerProviders.add(analyticsIndex4);
    trackerProviders.add(renderStateScoped11);
    trackerProviders.add(dispatcherLazy);
    trackerProviders.add(cacheTimeout24);
    trackerCollections.add(adUnitsPageSize4);
    trackerCollections.add(rendererFactory14);
    trackerProviders.add(crashCombiner20);
    trackerProviders.add(trackingLazy);
    ProviderSet trackerSet = new ProviderSet(trackerProviders, trackerCollections);
    // trackerSet reaches trackerFactoryLazy by way of queueBuilder and then bannerBinder.
    QueueBuilder queueBuilder = new QueueBuilder(trackerSet);
    BannerBinder bannerBinder = new BannerBinder(executionSet, queueBuilder);
    // trackerFactoryLazy is assigned after everything it takes and is the last memoized field. The
    // route, feature-flag, pipeline, request-option and banner bindings all meet here.
    this.trackerFactoryLazy =
        DoubleCheck.provider(
            new TrackerProviderFactory(
                this.eventRouter,
                this.valueCache,
                this.rendererRouteLazy,
                this.featureFlags,
                pipeline,
                indexListLazy,
                emptyInstance,
                deviceRouter,
                requestOptions,
                AdStrings.IO_SCOPE,
                bannerBinder,
                this.httpLazy,
                1));
    // From here on, assignments only populate public fields. None of them is read by earlier code,
    // so their relative order matters only where one reads another, as pairLazyZ reads
    // rendererEntryLazy.
    this.pageSizeSource = new PageSizeProvider(this.adUnitsLazy, 2);
    this.pageSizeFactory = new RendererFactory(rendererSource, 0);
    this.pageIndexSource = new PageIndexProvider(this.analyticsLazy, 1);
    this.pageSizeProvider = new PageSizeProvider(this.adUnitsLazy, 0);
    this.rendererFactoryH = new RendererFactory(rendererSource, 8);
    this.pageIndexProvider = new PageIndexProvider(this.analyticsLazy, 0);
    this.adRequestLazy =
        PlacementStateNames.combineIo(this.renderStateLazy, AdStrings.IO_SCOPE, 6);
    this.pageSizeSourceK = new PageSizeProvider(this.adUnitsLazy, 6);
    this.rendererFactoryL = new RendererFactory(rendererSource, 4);
    this.pageIndexSourceM = new PageIndexProvider(this.analyticsLazy, 2);
    this.bannerLazy = PlacementStateNames.combineIo(this.renderStateLazy, AdStrings.IO_SCOPE, 8);
    this.pageSizeSourceO = new PageSizeProvider(this.adUnitsLazy, 7);
    this.rendererFactoryP = new RendererFactory(rendererSource, 7);
    this.rendererFactoryQ = new RendererFactory(rendererSource, 13);
    this.rendererFactoryR = new RendererFactory(rendererSource, 18);
    this.rendererFactoryS = new RendererFactory(rendererSource, 16);
    // The only `PageIndexProvider` field wrapped in `DoubleCheck.provider`; the other page-index
    // fields are bare instances.
    this.pageIndexLazyT = DoubleCheck.provider(new PageIndexProvider(this.analyticsLazy, 3));
    this.adLazyU = PlacementStateNames.combineIo(this.renderStateLazy, AdStrings.IO_SCOPE, 10);
    // adLazyV takes 26, the one value left after 25 and 24 went to the session and tracker sets.
    this.adLazyV =
        PlacementStateNames.combine(this.cacheLazy, AdStrings.IO_SCOPE, this.timeoutLazy, 26);
    this.pageSizeSourceW = new PageSizeProvider(this.adUnitsLazy, 3);
    this.rendererFactoryX = new RendererFactory(rendererSource, 9);
    this.rendererFactoryY = new RendererFactory(rendererSource, 1);
    this.pairLazyZ =
        DoubleCheck.provider(new PairProvider(this.rendererEntryLazy, AdStrings.IO_SCOPE, 0));
    PageSizeProvider adUnitsPageSize5 = new PageSizeProvider(this.adUnitsLazy, 5);
    RendererFactory rendererFactory15 = new RendererFactory(rendererSource, 15);
    // Collections.emptyList() is immutable, so these ProviderSets get a first list that cannot be
    // added to. Only the second list carries entries.
    List listA0Providers = Collections.emptyList();
    List listA0Collections = new ArrayList<>(2);
    listA0Collections.add(adUnitsPageSize5);
    listA0Collections.add(rendererFactory15);
    this.listLazyA0 =
        PlacementStateNames.wrapList(new ProviderSet(listA0Providers, listA0Collections), 27);
    this.rendererFactoryB0 = new RendererFactory(rendererSource, 2);
    this.rendererFactoryC0 = new RendererFactory(rendererSource, 19);
    this.rendererFactoryD0 = new RendererFactory(rendererSource, 6);
    this.bannerFactoryE0 = new BannerFactory(rendererSource);
    this.rendererFactoryF0 = new RendererFactory(rendererSource, 10);
    this.sourceCombinerG0 = new SourceCombiner(this.crashLazy, AdStrings.IO_SCOPE, 19);
    this.rendererFactoryH0 = new RendererFactory(rendererSource, 17);
    RendererFactory rendererFactory11 = new RendererFactory(rendererSource, 11);
    List listI0Providers = Collections.emptyList();
    List listI0Collections = new ArrayList<>(1);
    listI0Collections.add(rendererFactory11);
    this.listLazyI0 =
        PlacementStateNames.wrapList(new ProviderSet(listI0Providers, listI0Collections), 22);
  }
}

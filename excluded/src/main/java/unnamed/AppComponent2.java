package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public final class AppComponent2 extends ComponentBase {
   public final AppGraph parent;
   public final ModuleGraph moduleComponent;
   public final ValueBinding listenerSet;
   public final HostState config;
   public final SettingsModule settings;
   public final ValueBinding callbackQueue;
   public final ValueBinding observers;
   public final StateHolder2 repository;
   public final Provider2 providerJ;
   public final Provider2 cacheProvider;
   public final Provider2 loaderProvider;
   public final SettingsDispatcher dispatcher;
   public final Provider2 resultProvider;
   public final Provider2 executorProvider;
   public final Provider2 wrappedProvider;
   public final Provider2 handlerProvider;
   public final BinaryFactory composed;
   public final Provider2 sessionProvider;
   public final Provider2 tokenProvider;
   public final Provider2 sourceProvider;
   public final Provider2 filterProvider;
   public final Provider2 bundleProvider;
   public final Provider2 bridgeProvider;
   public final Provider2 groupProvider;
   public final Provider2 valueProvider;
   public final Provider2 cursorProvider;
   public final Provider2 dataProvider;
   public final Provider2 holderProvider;
   public final Provider2 listProvider;
   public final Provider2 stateProvider;
   public final Provider2 counterProvider;
   public final Provider2 clientProvider;
   public final Provider2 queryProvider;
   public final Provider2 sinkProvider;
   public final Provider2 tagProvider;
   public final Provider2 connector;
   public final Provider2 joinProvider;

   public AppComponent2(
      AppGraph parent, ModuleGraph moduleComponent, HostState config, SettingsModule settings
   ) {
      super(1);
      this.parent = parent;
      this.moduleComponent = moduleComponent;
      this.listenerSet = new ValueBinding();
      this.config = config;
      this.settings = settings;
      this.callbackQueue = new ValueBinding();
      this.observers = new ValueBinding();
      this.repository = new StateHolder2(config);
      Provider2 contextProvider = moduleComponent.contextProvider;
      BindingSource bindingSource = parent.bindingSource;
      this.providerJ = ProviderFactory.cached(
         new TripleFactory(contextProvider, this.repository, bindingSource, 16)
      );
      Provider2 derivedProvider = ProviderFactory.cached(new DerivedFactory(this.providerJ, 1));
      Provider2 rawWrapped = ProviderFactory.cached(new WrappedFactory(parent.rawProvider, 11));
      this.cacheProvider = ProviderFactory.cached(new WrappedFactory(this.repository, 12));
      TimeSource timeSource = parent.timeSource;
      ValueWrapper stateWrapper = moduleComponent.stateWrapper;
      Provider2 quadProvider = ProviderFactory.cached(
         new QuadFactory(this.repository, timeSource, this.cacheProvider, stateWrapper, 1)
      );
      Provider2 deviceProvider = ProviderFactory.cached(new BinaryFactory(parent.deviceInfo, quadProvider, 5));
      ExecutorScope callbackScope = DiffItemCallback.instance;
      Provider2 tripleProvider = ProviderFactory.cached(new TripleFactory(quadProvider, rawWrapped, callbackScope, 2));
      Provider2 coreProvider = parent.coreProvider;
      Provider2 jobProvider = parent.jobProvider;
      this.loaderProvider = ProviderFactory.cached(
         new CompositeFactory(rawWrapped, deviceProvider, coreProvider, tripleProvider, jobProvider, 1)
      );
      ExecutorScope scope = AdStrings.instance;
      Provider2 loaderBinding = PlacementStateNames.bindTriple(
         this.loaderProvider, scope, this.cacheProvider, 4
      );
      this.dispatcher = new SettingsDispatcher(settings);
      SettingsAdapter settingsAdapter = new SettingsAdapter(this.dispatcher);
      ProviderEntry listenerEntry = new ProviderEntry(this.listenerSet, settingsAdapter, 4);
      int sizeHint = ProviderList.sizeHint;
      ArrayList<Object> resultItems = new ArrayList<>(2);
      ArrayList<Object> resultBindings = new ArrayList<>(3);
      SetBinding resultSetBinding = this.moduleComponent.resultSetBinding;
      resultBindings.add(resultSetBinding);
      MapBinding resultMapBinding = this.moduleComponent.resultMapBinding;
      resultBindings.add(resultMapBinding);
      resultItems.add(derivedProvider);
      resultBindings.add(loaderBinding);
      resultItems.add(listenerEntry);
      this.resultProvider = PlacementStateNames.bindSet(new ProviderList(resultItems, resultBindings), 19);
      this.executorProvider = ProviderFactory.cached(DefaultFactories.executor);
      this.wrappedProvider = PlacementStateNames.bindPair(
         this.executorProvider, this.parent.coreProvider, 16
      );
      ViewModelSource viewModelSource = new ViewModelSource(config);
      FragmentSource fragmentSource = new FragmentSource(config);
      Provider2 databaseProvider = this.parent.databaseProvider;
      Provider2 cacheStoreProvider = this.parent.cacheStoreProvider;
      Provider2 settingsProvider = this.moduleComponent.settingsProvider;
      Provider2 compositeProvider = ProviderFactory.cached(
         new CompositeFactory(databaseProvider, cacheStoreProvider, this.repository, fragmentSource, settingsProvider, 13)
      );
      RetryPolicy retryPolicy = new RetryPolicy(1, settings);
      this.handlerProvider = ProviderFactory.cached(
         new ControllerFactory(
            this.parent.deviceInfo,
            this.parent.coreProvider,
            this.parent.clockProvider,
            viewModelSource,
            this.repository,
            this.moduleComponent.viewProvider,
            compositeProvider,
            retryPolicy,
            this.dispatcher,
            this.parent.storageProvider,
            this.moduleComponent.storeProvider,
            this.moduleComponent.settingsProvider
         )
      );
      this.composed = new BinaryFactory(this.handlerProvider, scope, 11);
      this.sessionProvider = ProviderFactory.cached(
         new SessionFactory(
            this.parent.deviceInfo,
            this.parent.taskProvider,
            this.parent.downloadProvider,
            viewModelSource,
            this.repository,
            this.parent.databaseProvider,
            2
         )
      );
      this.tokenProvider = ProviderFactory.cached(
         new TokenFactory(
            this.parent.deviceInfo,
            this.parent.taskProvider,
            viewModelSource,
            this.repository,
            this.parent.databaseProvider,
            this.parent.configProvider,
            this.moduleComponent.moduleProvider,
            3
         )
      );
      Provider2 sessionBinding = PlacementStateNames.bindTriple(this.sessionProvider, scope, this.tokenProvider, 14);
      Provider2 executorBinding = PlacementStateNames.bindPair(this.executorProvider, this.parent.coreProvider, 18);
      Provider2 mappedExecutorBinding = PlacementStateNames.bindPair(this.executorProvider, this.parent.coreProvider, 21);
      ArrayList<Object> mappedItems = new ArrayList<>(1);
      ArrayList<Object> mappedBindings = new ArrayList<>(1);
      MapBinding mappedMapBinding = this.moduleComponent.mappedMapBinding;
      mappedBindings.add(mappedMapBinding);
      mappedItems.add(mappedExecutorBinding);
      ProviderList mappedList = new ProviderList(mappedItems, mappedBindings);
      Provider2 mappedProvider = ProviderFactory.cached(new BinaryFactory(mappedList, this.repository, 23));
      BinaryFactory mappedFactory = new BinaryFactory(mappedProvider, scope, 6);
      BinaryFactory handlerFactory = new BinaryFactory(this.handlerProvider, scope, 13);
      Provider2 loaderFilterBinding = PlacementStateNames.bindTriple(this.loaderProvider, scope, this.cacheProvider, 3);
      this.sourceProvider = ProviderFactory.cached(
         new CompositeFactory(
            this.parent.deviceInfo, this.dispatcher, this.repository, this.parent.timeSource, this.moduleComponent.listWrapper, 2
         )
      );
      ScopeProvider sourceScope = new ScopeProvider(settings, this.sourceProvider, 4);
      ArrayList<Object> filterItems = new ArrayList<>(7);
      ArrayList<Object> filterBindings = new ArrayList<>(3);
      filterItems.add(this.moduleComponent.filterListBinding);
      filterItems.add(this.moduleComponent.filterEntryProvider);
      filterBindings.add(this.moduleComponent.filterSetBinding);
      filterBindings.add(this.moduleComponent.filterMapBinding);
      filterItems.add(sessionBinding);
      filterItems.add(executorBinding);
      filterItems.add(mappedFactory);
      filterItems.add(handlerFactory);
      filterBindings.add(loaderFilterBinding);
      filterItems.add(sourceScope);
      this.filterProvider = PlacementStateNames.bindSet(new ProviderList(filterItems, filterBindings), 18);
      this.bundleProvider = ProviderFactory.cached(
         new QuadFactory(this.filterProvider, this.repository, this.parent.clockProvider, scope, 5)
      );
      ScopeProvider bundleScope = new ScopeProvider(settings, this.bundleProvider, 8);
      DeviceBinding deviceBinding = new DeviceBinding(this.parent.deviceInfo, this.moduleComponent.valueCache);
      SettingsReader settingsReader = new SettingsReader(settings);
      this.bridgeProvider = ProviderFactory.cached(
         new CompositeFactory(
            deviceBinding, this.parent.deviceInfo, this.parent.trackerProvider, settingsReader, this.moduleComponent.listWrapper, 3
         )
      );
      TripleBinding bridgeBinding = new TripleBinding(settings, this.bridgeProvider, scope, 2);
      ArrayList<Object> groupItems = new ArrayList<>(5);
      ArrayList<Object> groupBindings = new ArrayList<>(3);
      groupItems.add(this.moduleComponent.groupListBinding);
      groupBindings.add(this.moduleComponent.groupSetBinding);
      groupBindings.add(this.moduleComponent.groupMapBinding);
      groupItems.add(this.moduleComponent.groupValueWrapper);
      groupItems.add(this.wrappedProvider);
      groupItems.add(this.composed);
      groupBindings.add(bundleScope);
      groupItems.add(bridgeBinding);
      this.groupProvider = PlacementStateNames.bindSet(new ProviderList(groupItems, groupBindings), 20);
      Provider2 sessionValueBinding = PlacementStateNames.bindTriple(this.sessionProvider, scope, this.tokenProvider, 13);
      Provider2 executorValueBinding = PlacementStateNames.bindPair(this.executorProvider, this.parent.coreProvider, 15);
      BinaryFactory handlerValueFactory = new BinaryFactory(this.handlerProvider, scope, 10);
      ArrayList<Object> valueItems = new ArrayList<>(5);
      ArrayList<Object> valueBindings = new ArrayList<>(2);
      valueItems.add(this.moduleComponent.valueListBinding);
      valueItems.add(this.moduleComponent.valueEntryProvider);
      valueBindings.add(this.moduleComponent.valueSetBinding);
      valueBindings.add(this.moduleComponent.valueMapBinding);
      valueItems.add(sessionValueBinding);
      valueItems.add(executorValueBinding);
      valueItems.add(handlerValueFactory);
      this.valueProvider = PlacementStateNames.bindSet(new ProviderList(valueItems, valueBindings), 17);
      Provider2 cacheStoreBinding = ProviderFactory.cached(
         new BinaryFactory(this.repository, this.parent.cacheStoreProvider, 24)
      );
      BinaryFactory cacheStoreFactory = new BinaryFactory(cacheStoreBinding, scope, 9);
      ArrayList<Object> auxItems = new ArrayList<>(1);
      ArrayList<Object> auxBindings = new ArrayList<>(1);
      auxBindings.add(this.moduleComponent.auxMapBinding);
      auxItems.add(cacheStoreFactory);
      ProviderList auxList = new ProviderList(auxItems, auxBindings);
      ProviderFactory.cached(new ValueWrapper(auxList, 1));
      Provider2 cursorExecutorBinding = PlacementStateNames.bindPair(this.executorProvider, this.parent.coreProvider, 22);
      ArrayList<Object> cursorItems = new ArrayList<>(1);
      ArrayList<Object> cursorBindings = new ArrayList<>(1);
      cursorBindings.add(this.moduleComponent.cursorMapBinding);
      cursorItems.add(cursorExecutorBinding);
      ProviderList cursorList = new ProviderList(cursorItems, cursorBindings);
      this.cursorProvider = ProviderFactory.cached(new ValueWrapper(cursorList, 0));
      Provider2 derivedDataProvider = ProviderFactory.cached(new DerivedFactory(this.providerJ, 2));
      BinaryFactory handlerDataFactory = new BinaryFactory(this.handlerProvider, scope, 14);
      ScopeProvider sourceDataScope = new ScopeProvider(settings, this.sourceProvider, 5);
      DataBinding dataBinding = new DataBinding(
         settings, this.moduleComponent.contextProvider, this.parent.timeSource, this.repository, this.moduleComponent.valueCache, 3
      );
      ArrayList<Object> dataItems = new ArrayList<>(8);
      ArrayList<Object> dataBindings = new ArrayList<>(3);
      dataItems.add(this.moduleComponent.dataSourceProvider);
      dataItems.add(this.moduleComponent.dataCacheProvider);
      dataItems.add(this.moduleComponent.dataStoreProvider);
      dataBindings.add(this.moduleComponent.dataSetBinding);
      dataBindings.add(this.moduleComponent.dataMapBinding);
      dataBindings.add(this.moduleComponent.dataExtraMapBinding);
      dataItems.add(this.moduleComponent.dataExtraProvider);
      dataItems.add(derivedDataProvider);
      dataItems.add(handlerDataFactory);
      dataItems.add(sourceDataScope);
      dataItems.add(dataBinding);
      this.dataProvider = PlacementStateNames.bindSet(new ProviderList(dataItems, dataBindings), 21);
      this.holderProvider = ProviderFactory.cached(new WrappedFactory(this.groupProvider, 15));
      DerivedFactory holderFactory = new DerivedFactory(this.holderProvider, 0);
      Provider2 listExecutorBinding = PlacementStateNames.bindPair(this.executorProvider, this.parent.coreProvider, 20);
      Provider2 loaderListBinding = PlacementStateNames.bindTriple(this.loaderProvider, scope, this.cacheProvider, 6);
      ScopeProvider sourceListScope = new ScopeProvider(settings, this.sourceProvider, 6);
      ArrayList<Object> listItems = new ArrayList<>(3);
      ArrayList<Object> listBindings = new ArrayList<>(2);
      listBindings.add(this.moduleComponent.listMapBinding);
      listItems.add(holderFactory);
      listItems.add(listExecutorBinding);
      listBindings.add(loaderListBinding);
      listItems.add(sourceListScope);
      this.listProvider = PlacementStateNames.bindSet(new ProviderList(listItems, listBindings), 24);
      List<Object> stateItems = Collections.emptyList();
      ArrayList<Object> stateBindings = new ArrayList<>(1);
      stateBindings.add(this.moduleComponent.stateMapBinding);
      ProviderList stateList = new ProviderList(stateItems, stateBindings);
      this.stateProvider = ProviderFactory.cached(new ValueWrapper(stateList, 3));
      Provider2 sessionCounterBinding = PlacementStateNames.bindTriple(this.sessionProvider, scope, this.tokenProvider, 12);
      ScopeProvider bundleCounterScope = new ScopeProvider(settings, this.bundleProvider, 3);
      ArrayList<Object> counterItems = new ArrayList<>(1);
      ArrayList<Object> counterBindings = new ArrayList<>(1);
      counterItems.add(sessionCounterBinding);
      counterBindings.add(bundleCounterScope);
      this.counterProvider = PlacementStateNames.bindSet(
         new ProviderList(counterItems, counterBindings), 26
      );
      Provider2 queryExecutorBinding = PlacementStateNames.bindPair(this.executorProvider, this.parent.coreProvider, 17);
      BinaryFactory handlerQueryFactory = new BinaryFactory(this.handlerProvider, scope, 12);
      ScopeProvider bundleQueryScope = new ScopeProvider(settings, this.bundleProvider, 0);
      this.clientProvider = ProviderFactory.cached(
         new PairProvider(this.parent.deviceInfo, this.moduleComponent.settingsProvider, 23)
      );
      ScopeProvider clientScope = new ScopeProvider(settings, this.clientProvider, 1);
      ArrayList<Object> queryItems = new ArrayList<>(3);
      ArrayList<Object> queryBindings = new ArrayList<>(2);
      queryBindings.add(this.moduleComponent.queryMapBinding);
      queryItems.add(queryExecutorBinding);
      queryItems.add(handlerQueryFactory);
      queryBindings.add(bundleQueryScope);
      queryItems.add(clientScope);
      ProviderList queryList = new ProviderList(queryItems, queryBindings);
      ListBuilder queryBuilder = new ListBuilder(queryList);
      Provider2 sessionQueryBinding = PlacementStateNames.bindTriple(this.sessionProvider, scope, this.tokenProvider, 11);
      ArrayList<Object> sessionItems = new ArrayList<>(1);
      List<Object> sessionBindings = Collections.emptyList();
      sessionItems.add(sessionQueryBinding);
      ProviderList sessionList = new ProviderList(sessionItems, sessionBindings);
      this.queryProvider = ProviderFactory.cached(
         new QuadFactory(queryBuilder, sessionList, scope, this.parent.clockProvider, 6)
      );
      Provider2 wrappedResultProvider = ProviderUtils.wrap(this.resultProvider, 6);
      ValueWrapper resultWrapper = new ValueWrapper(wrappedResultProvider, 4);
      ScopeProvider clientSinkScope = new ScopeProvider(settings, this.clientProvider, 2);
      ArrayList<Object> sinkItems = new ArrayList<>(1);
      ArrayList<Object> sinkBindings = new ArrayList<>(1);
      sinkBindings.add(resultWrapper);
      sinkItems.add(clientSinkScope);
      this.sinkProvider = PlacementStateNames.bindPair(
         this.listProvider, PlacementStateNames.bindSet(new ProviderList(sinkItems, sinkBindings), 29), 25
      );
      Provider2 groupRepositoryProvider = ProviderFactory.cached(new GroupFactory(this.groupProvider, this.repository, 4));
      ScopeProvider groupScope = new ScopeProvider(settings, groupRepositoryProvider, 7);
      ArrayList<Object> tagItems = new ArrayList<>(1);
      List<Object> tagBindings = Collections.emptyList();
      tagItems.add(groupScope);
      ProviderList tagList = new ProviderList(tagItems, tagBindings);
      this.tagProvider = ProviderFactory.cached(new ValueWrapper(tagList, 2));
      Provider2 loaderSectionBinding = PlacementStateNames.bindTriple(this.loaderProvider, scope, this.cacheProvider, 5);
      ScopeProvider bundleSectionScope = new ScopeProvider(settings, this.bundleProvider, 9);
      List<Object> sectionItems = Collections.emptyList();
      ArrayList<Object> sectionBindings = new ArrayList<>(3);
      sectionBindings.add(this.moduleComponent.sectionMapBinding);
      sectionBindings.add(loaderSectionBinding);
      sectionBindings.add(bundleSectionScope);
      ProviderList sectionList = new ProviderList(sectionItems, sectionBindings);
      Provider2 sectionProvider = ProviderFactory.cached(
         new TripleFactory(this.moduleComponent.contextProvider, sectionList, this.repository, 17)
      );
      Provider2 observerProvider = ProviderFactory.cached(
         new DataBinding(
            this.observers, this.moduleComponent.contextProvider, this.parent.timeSource, this.repository, this.parent.auxBindingSource, 1
         )
      );
      Provider2 callbackProvider = ProviderFactory.cached(
         new TripleBinding(this.callbackQueue, this.moduleComponent.contextProvider, observerProvider, 1)
      );
      ScopeProvider coreScope = new ScopeProvider(settings, this.parent.coreProvider, 10);
      ArrayList<Object> coreItems = new ArrayList<>(1);
      ArrayList<Object> coreBindings = new ArrayList<>(1);
      coreBindings.add(this.moduleComponent.tagMapBinding);
      coreItems.add(coreScope);
      Provider2 coreTagBinding = PlacementStateNames.bindSet(new ProviderList(coreItems, coreBindings), 25);
      this.connector = ProviderFactory.cached(
         new ComponentFactory(
            this.valueProvider,
            this.groupProvider,
            this.moduleComponent.joinServiceProvider,
            this.listProvider,
            this.moduleComponent.sharedProvider,
            this.parent.coreProvider,
            sectionProvider,
            this.loaderProvider,
            callbackProvider,
            observerProvider,
            this.parent.storageProvider,
            coreTagBinding,
            this.parent.databaseProvider,
            this.parent.cacheStoreProvider,
            this.parent.downloadProvider,
            this.parent.configProvider,
            this.cursorProvider
         )
      );
      this.joinProvider = ProviderFactory.cached(
         new ScreenFactory(
            this.valueProvider,
            this.cursorProvider,
            this.filterProvider,
            this.groupProvider,
            this.dataProvider,
            this.queryProvider,
            this.moduleComponent.sharedProvider,
            this.stateProvider,
            this.listProvider,
            this.tagProvider,
            this.counterProvider
         )
      );
   }

   public final FeatureController createController() {
      HostState host = this.config;
      AppConfig appConfig = (AppConfig)host.appConfig;
      Checks.checkNotNull(appConfig);
      Scheduler scheduler = (Scheduler)host.scheduler;
      Checks.checkNotNull(scheduler);
      ResultSource resultSource = (ResultSource)this.resultProvider.get();
      DataSource dataSource = (DataSource)this.dataProvider.get();
      ModuleGraph module = this.moduleComponent;
      FlagStore flagStore = module.base.flagStore;
      Scheduler requestScheduler = (Scheduler)host.scheduler;
      Checks.checkNotNull(requestScheduler);
      String label = (String)host.label;
      NetworkState networkState = (NetworkState)module.networkStateProvider.get();
      EventLogger logger = host.logger();
      String name = (String)module.nameProvider.get();
      RequestContext requestContext = new RequestContext(requestScheduler, label, networkState, logger, name);
      EventRouter eventRouter = (EventRouter)this.executorProvider.get();
      FrozenSetBuilder hookBuilder = FrozenSet.builder(2);
      hookBuilder.addAll(module.base.baseHooks);
      RequestHook requestHook = (RequestHook)module.requestHookProvider.get();
      Priority primary = Priorities.primary;
      Checks.checkNotNull(primary);
      hookBuilder.add(new PrioritizedEntry(requestHook, primary));
      FrozenSet hooks = hookBuilder.build();
      HookSet hookSet = new HookSet(hooks);
      ControllerDependencies dependencies = new ControllerDependencies(
         appConfig, scheduler, resultSource, dataSource, flagStore, requestContext, eventRouter, hookSet, 4
      );
      Context context = (Context)module.contextProvider.get();
      SettingsModule settingsModule = this.settings;
      SettingsStore settingsStore = (SettingsStore)settingsModule.settingsStore;
      SettingsPolicy settingsPolicy = (SettingsPolicy)settingsModule.settingsPolicy;
      Checks.checkNotNull(settingsPolicy);
      FrozenSetBuilder entryBuilder = FrozenSet.builder(3);
      Set bundleEntries = settingsModule.entriesFor((BundleState)this.bundleProvider.get());
      Checks.checkNotNull(bundleEntries);
      entryBuilder.addAll(bundleEntries);
      BridgeService bridgeService = (BridgeService)this.bridgeProvider.get();
      Priority secondary = Priorities.secondary;
      entryBuilder.add(new PrioritizedEntry(bridgeService, secondary));
      ClientService clientService = (ClientService)this.clientProvider.get();
      entryBuilder.add(new PrioritizedEntry(clientService, secondary));
      FrozenSet entries = entryBuilder.build();
      EntrySet entrySet = new EntrySet(entries);
      QueryService queryService = (QueryService)this.queryProvider.get();
      JoinService joinService = (JoinService)module.joinServiceProvider.get();
      HolderService holderService = (HolderService)this.holderProvider.get();
      Scheduler controllerScheduler = (Scheduler)host.scheduler;
      Checks.checkNotNull(controllerScheduler);
      GraphService graphService = (GraphService)this.parent.graphServiceProvider.get();
      ModuleService moduleService = (ModuleService)module.moduleServiceProvider.get();
      return new FeatureController(
         dependencies,
         context,
         settingsStore,
         settingsPolicy,
         entrySet,
         queryService,
         joinService,
         holderService,
         controllerScheduler,
         graphService,
         moduleService
      );
   }
}

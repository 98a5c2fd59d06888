/*
 * Wires a dependency graph for one feature: the constructor turns providers from a parent graph, a
 * module graph, host state and a settings module into local factories, most wrapped with
 * DoubleCheck.provider so each hands out one lazily created, cached instance. One StateHolder2
 * built from the host state is passed to many of these factories, so they share it. Several
 * aggregate providers are made by pairing an item list with a binding list in a ProviderList and
 * passing it to PlacementStateNames.bindSet or a wrapper. createController then reads from those
 * providers, the host state and the settings module to assemble a FeatureController.
 */
package unnamed;
import androidx.work.impl.constraints.NetworkState;
import javax.inject.Provider;
import dagger.internal.DoubleCheck;

import com.google.common.collect.ImmutableSet;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public final class AppComponent2 extends ComponentBase {
   /**
    * Source of the graph-wide providers (deviceInfo, coreProvider, databaseProvider, clock,
    * storage and others) that this component reuses instead of building its own.
    */
   public final AppGraph parent;
   public final ModuleGraph moduleComponent;
   /**
    * Created empty here and fed into listenerEntry, which becomes one of the items of the result
    * set.
    */
   public final ValueBinding listenerSet;
   public final HostState config;
   public final SettingsModule settings;
   /**
    * Created empty here and handed to the TripleBinding behind callbackProvider.
    */
   public final ValueBinding callbackQueue;
   /**
    * Created empty here and handed to the DataBinding behind observerProvider.
    */
   public final ValueBinding observers;
   /**
    * One instance built from config in the constructor; it is passed to the loader, cache,
    * handler, session, token, source, bundle and other factories so they share the same state
    * object.
    */
   public final StateHolder2 repository;
   public final Provider providerJ;
   public final Provider cacheProvider;
   public final Provider loaderProvider;
   /**
    * Wraps the settings module; the same dispatcher is given to the listener adapter, the handler
    * controller and the source factory.
    */
   public final SettingsDispatcher dispatcher;
   public final Provider resultProvider;
   public final Provider executorProvider;
   public final Provider wrappedProvider;
   public final Provider handlerProvider;
   /**
    * Not cached itself; it re-wraps the cached handlerProvider and is added to the group set.
    */
   public final BinaryFactory composed;
   public final Provider sessionProvider;
   public final Provider tokenProvider;
   public final Provider sourceProvider;
   public final Provider filterProvider;
   public final Provider bundleProvider;
   public final Provider bridgeProvider;
   public final Provider groupProvider;
   public final Provider valueProvider;
   public final Provider cursorProvider;
   public final Provider dataProvider;
   public final Provider holderProvider;
   public final Provider listProvider;
   public final Provider stateProvider;
   public final Provider counterProvider;
   public final Provider clientProvider;
   public final Provider queryProvider;
   public final Provider sinkProvider;
   public final Provider tagProvider;
   public final Provider connector;
   public final Provider joinProvider;

   /**
    * Statements run in dependency order: each factory takes providers assigned on earlier lines,
    * so a step can't be moved above the line that builds its inputs, and reading a final field
    * before its assignment would not compile.
    */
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
      Provider contextProvider = moduleComponent.contextProvider;
      BindingSource bindingSource = parent.bindingSource;
      // providerJ is read by two separate DerivedFactory wrappers (here and for the data set),
      // each with its own DoubleCheck, so they cache two values derived from the one providerJ
      // instance.
      this.providerJ = DoubleCheck.provider(
         new TripleFactory(contextProvider, this.repository, bindingSource, 16)
      );
      Provider derivedProvider = DoubleCheck.provider(new DerivedFactory(this.providerJ, 1));
      Provider rawWrapped = DoubleCheck.provider(new WrappedFactory(parent.rawProvider, 11));
      // cacheProvider is built before quadProvider because the quad factory takes it, and it is
      // later paired with loaderProvider in several bindTriple calls.
      this.cacheProvider = DoubleCheck.provider(new WrappedFactory(this.repository, 12));
      TimeSource timeSource = parent.timeSource;
      ValueWrapper stateWrapper = moduleComponent.stateWrapper;
      Provider quadProvider = DoubleCheck.provider(
         new QuadFactory(this.repository, timeSource, this.cacheProvider, stateWrapper, 1)
      );
      Provider deviceProvider = DoubleCheck.provider(new BinaryFactory(parent.deviceInfo, quadProvider, 5));
      ExecutorScope callbackScope = DiffItemCallback.instance;
      Provider tripleProvider = DoubleCheck.provider(new TripleFactory(quadProvider, rawWrapped, callbackScope, 2));
      Provider coreProvider = parent.coreProvider;
      Provider jobProvider = parent.jobProvider;
      // loaderProvider combines the wrapped raw provider, the device and triple providers built
      // just above and two parent providers.
      this.loaderProvider = DoubleCheck.provider(
         new CompositeFactory(rawWrapped, deviceProvider, coreProvider, tripleProvider, jobProvider, 1)
      );
      // This one scope object is reused as the ExecutorScope argument of every later bindTriple,
      // BinaryFactory, QuadFactory and TripleBinding that takes a scope.
      ExecutorScope scope = AdStrings.instance;
      Provider loaderBinding = PlacementStateNames.bindTriple(
         this.loaderProvider, scope, this.cacheProvider, 4
      );
      this.dispatcher = new SettingsDispatcher(settings);
      SettingsAdapter settingsAdapter = new SettingsAdapter(this.dispatcher);
      ProviderEntry listenerEntry = new ProviderEntry(this.listenerSet, settingsAdapter, 4);
      int sizeHint = ProviderList.sizeHint;
      // Capacities match the final sizes: the items list ends with derivedProvider and
      // listenerEntry (2), the bindings list with the module's set and map bindings plus
      // loaderBinding (3).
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
      // executorProvider caches one value; createController casts it to EventRouter, and it is
      // paired with parent.coreProvider in many bindPair calls, each call building a separate
      // binding.
      this.executorProvider = DoubleCheck.provider(DefaultFactories.executor);
      this.wrappedProvider = PlacementStateNames.bindPair(
         this.executorProvider, this.parent.coreProvider, 16
      );
      // Both sources are built from config and are not cached; viewModelSource is shared by the
      // handler, session and token factories, fragmentSource only by compositeProvider.
      ViewModelSource viewModelSource = new ViewModelSource(config);
      FragmentSource fragmentSource = new FragmentSource(config);
      Provider databaseProvider = this.parent.databaseProvider;
      Provider cacheStoreProvider = this.parent.cacheStoreProvider;
      Provider settingsProvider = this.moduleComponent.settingsProvider;
      Provider compositeProvider = DoubleCheck.provider(
         new CompositeFactory(databaseProvider, cacheStoreProvider, this.repository, fragmentSource, settingsProvider, 13)
      );
      RetryPolicy retryPolicy = new RetryPolicy(1, settings);
      // handlerProvider caches one controller built from twelve inputs; five BinaryFactory
      // wrappers (composed, handlerFactory, handlerValueFactory, handlerDataFactory,
      // handlerQueryFactory) reuse it with the same scope.
      this.handlerProvider = DoubleCheck.provider(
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
      this.sessionProvider = DoubleCheck.provider(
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
      this.tokenProvider = DoubleCheck.provider(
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
      // Session and token providers are combined this way four times (here and for the value,
      // counter and query-side session lists), each call making a new binding over the same cached
      // session and token instances.
      Provider sessionBinding = PlacementStateNames.bindTriple(this.sessionProvider, scope, this.tokenProvider, 14);
      Provider executorBinding = PlacementStateNames.bindPair(this.executorProvider, this.parent.coreProvider, 18);
      Provider mappedExecutorBinding = PlacementStateNames.bindPair(this.executorProvider, this.parent.coreProvider, 21);
      ArrayList<Object> mappedItems = new ArrayList<>(1);
      ArrayList<Object> mappedBindings = new ArrayList<>(1);
      MapBinding mappedMapBinding = this.moduleComponent.mappedMapBinding;
      mappedBindings.add(mappedMapBinding);
      mappedItems.add(mappedExecutorBinding);
      ProviderList mappedList = new ProviderList(mappedItems, mappedBindings);
      // The mapped list carries one item and one binding; its cached result is then wrapped with
      // the shared scope and added to the filter set.
      Provider mappedProvider = DoubleCheck.provider(new BinaryFactory(mappedList, this.repository, 23));
      BinaryFactory mappedFactory = new BinaryFactory(mappedProvider, scope, 6);
      BinaryFactory handlerFactory = new BinaryFactory(this.handlerProvider, scope, 13);
      Provider loaderFilterBinding = PlacementStateNames.bindTriple(this.loaderProvider, scope, this.cacheProvider, 3);
      // sourceProvider is cached once and then scoped three times, into the filter, data and list
      // sets.
      this.sourceProvider = DoubleCheck.provider(
         new CompositeFactory(
            this.parent.deviceInfo, this.dispatcher, this.repository, this.parent.timeSource, this.moduleComponent.listWrapper, 2
         )
      );
      ScopeProvider sourceScope = new ScopeProvider(settings, this.sourceProvider, 4);
      // Filter set sizes: seven items (two module entries, sessionBinding, executorBinding,
      // mappedFactory, handlerFactory, sourceScope) and three bindings (two module bindings plus
      // loaderFilterBinding).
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
      // bundleProvider takes filterProvider, so resolving the bundle can pull in the whole filter
      // set; the cached bundle is then scoped into the group, counter, query and section
      // collections.
      this.bundleProvider = DoubleCheck.provider(
         new QuadFactory(this.filterProvider, this.repository, this.parent.clockProvider, scope, 5)
      );
      ScopeProvider bundleScope = new ScopeProvider(settings, this.bundleProvider, 8);
      DeviceBinding deviceBinding = new DeviceBinding(this.parent.deviceInfo, this.moduleComponent.valueCache);
      SettingsReader settingsReader = new SettingsReader(settings);
      this.bridgeProvider = DoubleCheck.provider(
         new CompositeFactory(
            deviceBinding, this.parent.deviceInfo, this.parent.trackerProvider, settingsReader, this.moduleComponent.listWrapper, 3
         )
      );
      TripleBinding bridgeBinding = new TripleBinding(settings, this.bridgeProvider, scope, 2);
      // Group set sizes: five items (two module entries, wrappedProvider, composed, bridgeBinding)
      // and three bindings (two module bindings plus bundleScope).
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
      // groupProvider feeds holderProvider, groupRepositoryProvider, connector and joinProvider,
      // so those four reach the same aggregate provider.
      this.groupProvider = PlacementStateNames.bindSet(new ProviderList(groupItems, groupBindings), 20);
      Provider sessionValueBinding = PlacementStateNames.bindTriple(this.sessionProvider, scope, this.tokenProvider, 13);
      Provider executorValueBinding = PlacementStateNames.bindPair(this.executorProvider, this.parent.coreProvider, 15);
      BinaryFactory handlerValueFactory = new BinaryFactory(this.handlerProvider, scope, 10);
      // Value set sizes: five items (two module entries plus the session, executor and handler
      // bindings) and two module bindings.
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
      Provider cacheStoreBinding = DoubleCheck.provider(
         new BinaryFactory(this.repository, this.parent.cacheStoreProvider, 24)
      );
      BinaryFactory cacheStoreFactory = new BinaryFactory(cacheStoreBinding, scope, 9);
      ArrayList<Object> auxItems = new ArrayList<>(1);
      ArrayList<Object> auxBindings = new ArrayList<>(1);
      auxBindings.add(this.moduleComponent.auxMapBinding);
      auxItems.add(cacheStoreFactory);
      ProviderList auxList = new ProviderList(auxItems, auxBindings);
      DoubleCheck.provider(new ValueWrapper(auxList, 1));
      Provider cursorExecutorBinding = PlacementStateNames.bindPair(this.executorProvider, this.parent.coreProvider, 22);
      ArrayList<Object> cursorItems = new ArrayList<>(1);
      ArrayList<Object> cursorBindings = new ArrayList<>(1);
      cursorBindings.add(this.moduleComponent.cursorMapBinding);
      cursorItems.add(cursorExecutorBinding);
      ProviderList cursorList = new ProviderList(cursorItems, cursorBindings);
      // cursorProvider caches a wrapper over a one-item, one-binding list and is handed to both
      // connector and joinProvider.
      this.cursorProvider = DoubleCheck.provider(new ValueWrapper(cursorList, 0));
      Provider derivedDataProvider = DoubleCheck.provider(new DerivedFactory(this.providerJ, 2));
      BinaryFactory handlerDataFactory = new BinaryFactory(this.handlerProvider, scope, 14);
      ScopeProvider sourceDataScope = new ScopeProvider(settings, this.sourceProvider, 5);
      DataBinding dataBinding = new DataBinding(
         settings, this.moduleComponent.contextProvider, this.parent.timeSource, this.repository, this.moduleComponent.valueCache, 3
      );
      // Data set sizes: eight items (four module providers, derivedDataProvider,
      // handlerDataFactory, sourceDataScope, dataBinding) and three module bindings.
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
      // holderProvider wraps the group set; holderFactory derived from it becomes the first list
      // item, and createController also reads holderProvider directly.
      this.holderProvider = DoubleCheck.provider(new WrappedFactory(this.groupProvider, 15));
      DerivedFactory holderFactory = new DerivedFactory(this.holderProvider, 0);
      Provider listExecutorBinding = PlacementStateNames.bindPair(this.executorProvider, this.parent.coreProvider, 20);
      Provider loaderListBinding = PlacementStateNames.bindTriple(this.loaderProvider, scope, this.cacheProvider, 6);
      ScopeProvider sourceListScope = new ScopeProvider(settings, this.sourceProvider, 6);
      ArrayList<Object> listItems = new ArrayList<>(3);
      ArrayList<Object> listBindings = new ArrayList<>(2);
      listBindings.add(this.moduleComponent.listMapBinding);
      listItems.add(holderFactory);
      listItems.add(listExecutorBinding);
      listBindings.add(loaderListBinding);
      listItems.add(sourceListScope);
      this.listProvider = PlacementStateNames.bindSet(new ProviderList(listItems, listBindings), 24);
      // The state list has no items, so it carries only the module's state map binding.
      List<Object> stateItems = Collections.emptyList();
      ArrayList<Object> stateBindings = new ArrayList<>(1);
      stateBindings.add(this.moduleComponent.stateMapBinding);
      ProviderList stateList = new ProviderList(stateItems, stateBindings);
      this.stateProvider = DoubleCheck.provider(new ValueWrapper(stateList, 3));
      Provider sessionCounterBinding = PlacementStateNames.bindTriple(this.sessionProvider, scope, this.tokenProvider, 12);
      ScopeProvider bundleCounterScope = new ScopeProvider(settings, this.bundleProvider, 3);
      ArrayList<Object> counterItems = new ArrayList<>(1);
      ArrayList<Object> counterBindings = new ArrayList<>(1);
      counterItems.add(sessionCounterBinding);
      counterBindings.add(bundleCounterScope);
      this.counterProvider = PlacementStateNames.bindSet(
         new ProviderList(counterItems, counterBindings), 26
      );
      Provider queryExecutorBinding = PlacementStateNames.bindPair(this.executorProvider, this.parent.coreProvider, 17);
      BinaryFactory handlerQueryFactory = new BinaryFactory(this.handlerProvider, scope, 12);
      ScopeProvider bundleQueryScope = new ScopeProvider(settings, this.bundleProvider, 0);
      this.clientProvider = DoubleCheck.provider(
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
      // The query list (three items, two bindings) goes through a ListBuilder and is combined with
      // a session list whose binding side is empty.
      ListBuilder queryBuilder = new ListBuilder(queryList);
      Provider sessionQueryBinding = PlacementStateNames.bindTriple(this.sessionProvider, scope, this.tokenProvider, 11);
      ArrayList<Object> sessionItems = new ArrayList<>(1);
      List<Object> sessionBindings = Collections.emptyList();
      sessionItems.add(sessionQueryBinding);
      ProviderList sessionList = new ProviderList(sessionItems, sessionBindings);
      this.queryProvider = DoubleCheck.provider(
         new QuadFactory(queryBuilder, sessionList, scope, this.parent.clockProvider, 6)
      );
      Provider wrappedResultProvider = ProviderUtils.wrap(this.resultProvider, 6);
      ValueWrapper resultWrapper = new ValueWrapper(wrappedResultProvider, 4);
      ScopeProvider clientSinkScope = new ScopeProvider(settings, this.clientProvider, 2);
      ArrayList<Object> sinkItems = new ArrayList<>(1);
      ArrayList<Object> sinkBindings = new ArrayList<>(1);
      sinkBindings.add(resultWrapper);
      sinkItems.add(clientSinkScope);
      // sinkProvider pairs listProvider with a set made from the client scope and a wrapper around
      // resultProvider.
      this.sinkProvider = PlacementStateNames.bindPair(
         this.listProvider, PlacementStateNames.bindSet(new ProviderList(sinkItems, sinkBindings), 29), 25
      );
      Provider groupRepositoryProvider = DoubleCheck.provider(new GroupFactory(this.groupProvider, this.repository, 4));
      ScopeProvider groupScope = new ScopeProvider(settings, groupRepositoryProvider, 7);
      ArrayList<Object> tagItems = new ArrayList<>(1);
      List<Object> tagBindings = Collections.emptyList();
      tagItems.add(groupScope);
      ProviderList tagList = new ProviderList(tagItems, tagBindings);
      this.tagProvider = DoubleCheck.provider(new ValueWrapper(tagList, 2));
      Provider loaderSectionBinding = PlacementStateNames.bindTriple(this.loaderProvider, scope, this.cacheProvider, 5);
      ScopeProvider bundleSectionScope = new ScopeProvider(settings, this.bundleProvider, 9);
      // The section list has no items and three bindings: the module map binding, a loader binding
      // and a bundle scope.
      List<Object> sectionItems = Collections.emptyList();
      ArrayList<Object> sectionBindings = new ArrayList<>(3);
      sectionBindings.add(this.moduleComponent.sectionMapBinding);
      sectionBindings.add(loaderSectionBinding);
      sectionBindings.add(bundleSectionScope);
      ProviderList sectionList = new ProviderList(sectionItems, sectionBindings);
      Provider sectionProvider = DoubleCheck.provider(
         new TripleFactory(this.moduleComponent.contextProvider, sectionList, this.repository, 17)
      );
      // observerProvider is cached, so callbackProvider and connector both receive the same
      // observer instance.
      Provider observerProvider = DoubleCheck.provider(
         new DataBinding(
            this.observers, this.moduleComponent.contextProvider, this.parent.timeSource, this.repository, this.parent.auxBindingSource, 1
         )
      );
      Provider callbackProvider = DoubleCheck.provider(
         new TripleBinding(this.callbackQueue, this.moduleComponent.contextProvider, observerProvider, 1)
      );
      ScopeProvider coreScope = new ScopeProvider(settings, this.parent.coreProvider, 10);
      ArrayList<Object> coreItems = new ArrayList<>(1);
      ArrayList<Object> coreBindings = new ArrayList<>(1);
      coreBindings.add(this.moduleComponent.tagMapBinding);
      coreItems.add(coreScope);
      Provider coreTagBinding = PlacementStateNames.bindSet(new ProviderList(coreItems, coreBindings), 25);
      // connector receives seventeen providers, including the value, group, list and cursor sets
      // built above.
      this.connector = DoubleCheck.provider(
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
      // joinProvider receives eleven providers, mostly the aggregate sets (value, cursor, filter,
      // group, data, query, state, list, tag, counter).
      this.joinProvider = DoubleCheck.provider(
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

   /**
    * Each get() on a DoubleCheck-wrapped provider builds its value on the first call and returns
    * the cached one afterwards, so repeated calls to this method share those instances.
    */
   public final FeatureController createController() {
      HostState host = this.config;
      AppConfig appConfig = (AppConfig)host.appConfig;
      Checks.checkNotNull(appConfig);
      // host.scheduler is read and checked three times; the same field feeds the dependencies, the
      // request context and the controller itself.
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
      // The expected size of 2 is only a hint to the Guava builder, which grows if baseHooks holds
      // more; duplicates are dropped when the set is built.
      ImmutableSet.Builder hookBuilder = ImmutableSet.builderWithExpectedSize(2);
      hookBuilder.addAll(module.base.baseHooks);
      RequestHook requestHook = (RequestHook)module.requestHookProvider.get();
      Priority primary = Priorities.primary;
      Checks.checkNotNull(primary);
      // The request hook is added at primary priority after the base hooks.
      hookBuilder.add(new PrioritizedEntry(requestHook, primary));
      ImmutableSet hooks = hookBuilder.build();
      HookSet hookSet = new HookSet(hooks);
      ControllerDependencies dependencies = new ControllerDependencies(
         appConfig, scheduler, resultSource, dataSource, flagStore, requestContext, eventRouter, hookSet, 4
      );
      Context context = (Context)module.contextProvider.get();
      SettingsModule settingsModule = this.settings;
      SettingsStore settingsStore = (SettingsStore)settingsModule.settingsStore;
      SettingsPolicy settingsPolicy = (SettingsPolicy)settingsModule.settingsPolicy;
      Checks.checkNotNull(settingsPolicy);
      // The entry set holds the settings entries for the current bundle state plus the bridge and
      // client services, both at secondary priority.
      ImmutableSet.Builder entryBuilder = ImmutableSet.builderWithExpectedSize(3);
      // Reading bundleProvider here may resolve its inputs, including the filter set, on first
      // use.
      Set bundleEntries = settingsModule.entriesFor((BundleState)this.bundleProvider.get());
      Checks.checkNotNull(bundleEntries);
      entryBuilder.addAll(bundleEntries);
      BridgeService bridgeService = (BridgeService)this.bridgeProvider.get();
      Priority secondary = Priorities.secondary;
      entryBuilder.add(new PrioritizedEntry(bridgeService, secondary));
      ClientService clientService = (ClientService)this.clientProvider.get();
      entryBuilder.add(new PrioritizedEntry(clientService, secondary));
      ImmutableSet entries = entryBuilder.build();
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

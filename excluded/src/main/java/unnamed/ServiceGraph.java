package unnamed;

import android.content.Context;
import android.view.View;

import java.util.Arrays;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.Executor;

public final class ServiceGraph extends ComponentBase {
    public final AppGraph graph;
    public final BannerRenderingComponent config;
    public final Dispatchers sourceCacheA;
    public final ObjectProvider hostParams;
    public final HostState hostState;
    public final Dispatchers sourceCacheB;
    public final Dispatchers sourceCacheC;
    public final StateHolder2 stateHolder;
    public final Provider2 repositoryProvider;
    public final Provider2 dispatcherProvider;
    public final Provider2 useCaseProvider;
    public final BridgeFactory bridgeFactory;
    public final Provider2 requestsProvider;
    public final Provider2 schedulerProvider;
    public final ViewModelSource viewModelSource;
    public final FragmentSource fragmentSource;
    public final ResultFactory resultFactory;
    public final Provider2 presenterProvider;
    public final Provider2 pageProvider;
    public final Provider2 sessionProvider;
    public final Provider2 cacheProvider;
    public final Provider2 listProvider;
    public final Provider2 routerProvider;
    public final Provider2 navigatorProvider;
    public final Provider2 settingsProvider;
    public final Provider2 contextProvider;
    public final Provider2 favoriteProvider;
    public final Provider2 historyProvider;
    public final Provider2 layoutProvider;
    public final Provider2 themeProvider;
    public final Provider2 detailProvider;
    public final Provider2 filterProvider;
    public final ProviderHolder hostBindingDelegate;
    public final Provider2 resourceProvider;
    public final Provider2 rootProvider;

    public ServiceGraph(AppGraph graph, BannerRenderingComponent config, HostState state, ObjectProvider params) {
        super(1);
        this.graph = graph;
        this.config = config;
        this.sourceCacheA = new Dispatchers();
        this.hostParams = params;
        this.hostState = state;
        this.sourceCacheB = new Dispatchers();
        this.sourceCacheC = new Dispatchers();
        this.stateHolder = new StateHolder2(state);
        final Provider2 contextSource = config.hostContextProvider;
        final ConfigKey configKey = graph.configKey;
        final Provider2 repositoryProvider = ProviderFactory.memoize(new TripleFactory(contextSource, stateHolder, configKey, 16));
        this.repositoryProvider = repositoryProvider;
        final Provider2 pageSource = ProviderFactory.memoize(new MappedFactory(repositoryProvider, 1));
        final Provider2 dataSource = ProviderFactory.memoize(new SingleSourceFactory(graph.dataConfig, 11));
        final Provider2 dispatcherProvider = ProviderFactory.memoize(new SingleSourceFactory(stateHolder, 12));
        this.dispatcherProvider = dispatcherProvider;
        final Provider2 composedSource = ProviderFactory.memoize(new ComposedProvider(stateHolder, graph.sessionScope, dispatcherProvider, LiveDataFactory.defaultFactory, 1));
        final Provider2 rendererSource = ProviderFactory.memoize(new PairFactory(graph.dataScope, composedSource, 5));
        final Provider2 queryProvider = ProviderFactory.memoize(new TripleFactory(composedSource, dataSource, DiffItemCallback.instance, 2));
        this.useCaseProvider = ProviderFactory.memoize(new RendererProvider(dataSource, rendererSource, graph.executorProvider, queryProvider, graph.storeProvider, 1));
        final Provider2 placementSource = PlacementStateNames.fromTriple(this.useCaseProvider, AdStrings.defaultKey, dispatcherProvider, 4);
        this.bridgeFactory = new BridgeFactory(params);
        final SourceAdapter sourceAdapter = new SourceAdapter(this.bridgeFactory);
        final KeyMapping2 keyMappingSource = new KeyMapping2(this.sourceCacheA, sourceAdapter, 4);
        this.requestsProvider = PlacementStateNames.fromSet(new ProviderList(
                Arrays.asList(pageSource, keyMappingSource),
                Arrays.asList(this.config.requestsCollection, this.config.requestsExtraCollection, placementSource)
        ), 19);
        this.schedulerProvider = ProviderFactory.memoize(ViewUtils.schedulerFactory);
        final Provider2 pageIndexSource = PlacementStateNames.fromPair(this.schedulerProvider, this.graph.executorProvider, 16);
        this.viewModelSource = new ViewModelSource(state);
        this.fragmentSource = new FragmentSource(state);
        final Provider2 rendererListSource = ProviderFactory.memoize(new RendererProvider(this.graph.primarySourceProvider, this.graph.secondarySourceProvider, this.stateHolder, this.fragmentSource, this.config.layoutConfigProvider, 13));
        this.resultFactory = new ResultFactory(params);
        final Provider2 presenterProvider = ProviderFactory.memoize(new PresenterFactory(this.graph.dataScope, this.graph.executorProvider, this.graph.filterConfigProvider, this.viewModelSource, this.stateHolder, this.config.presenterConfigProvider, rendererListSource, this.resultFactory, this.bridgeFactory, this.graph.layoutSettingsProvider, this.config.presenterOptionsProvider, this.config.layoutConfigProvider));
        this.presenterProvider = presenterProvider;
        final PairFactory presenterMapper1 = new PairFactory(presenterProvider, AdStrings.defaultKey, 11);
        this.pageProvider = PlacementStateNames.fromSet(new ProviderList(
                Arrays.asList(this.config.pageItem, pageIndexSource, presenterMapper1),
                Arrays.asList(this.config.pageCollection, this.config.pageExtraCollection)
        ), 20);
        this.sessionProvider = ProviderFactory.memoize(new SessionFactory(this.graph.dataScope, this.graph.trackerProvider, this.graph.auxiliarySourceProvider, this.viewModelSource, stateHolder, this.graph.primarySourceProvider, 2));
        this.cacheProvider = ProviderFactory.memoize(new CacheFactory(this.graph.dataScope, this.graph.trackerProvider, this.viewModelSource, this.stateHolder, this.graph.primarySourceProvider, this.graph.graphConfigProvider, this.config.cacheConfigProvider, 3));
        final Provider2 placementSource2 = PlacementStateNames.fromTriple(this.sessionProvider, AdStrings.defaultKey, this.cacheProvider, 13);
        final Provider2 pageIndexSource2 = PlacementStateNames.fromPair(this.schedulerProvider, this.graph.executorProvider, 15);
        final PairFactory presenterMapper2 = new PairFactory(this.presenterProvider, AdStrings.defaultKey, 10);
        this.listProvider = PlacementStateNames.fromSet(new ProviderList(
                Arrays.asList(this.config.listItem, this.config.listExtraItem, placementSource2, pageIndexSource2, presenterMapper2),
                Arrays.asList(this.config.listCollection, this.config.listExtraCollection)
        ), 17);
        this.routerProvider = ProviderFactory.memoize(new ComposedProvider(this.graph.dataScope, this.bridgeFactory, this.stateHolder, this.graph.sessionScope, 4));
        final KeyMapping applier1 = new KeyMapping(params, this.routerProvider, 2);
        final Provider2 placementSource3 = PlacementStateNames.fromTriple(this.sessionProvider, AdStrings.defaultKey, this.cacheProvider, 14);
        final Provider2 pageIndexSource3 = PlacementStateNames.fromPair(this.schedulerProvider, this.graph.executorProvider, 18);
        final Provider2 pageIndexSource4 = PlacementStateNames.fromPair(this.schedulerProvider, this.graph.executorProvider, 21);
        final Provider2 providerListSource1 = ProviderFactory.memoize(new PairFactory(new ProviderList(
                Arrays.asList(pageIndexSource4),
                Arrays.asList(this.config.sharedCollection)
        ), this.stateHolder, 23));
        final PairFactory presenterMapper3 = new PairFactory(providerListSource1, AdStrings.defaultKey, 6);
        final PairFactory presenterMapper4 = new PairFactory(this.presenterProvider, AdStrings.defaultKey, 13);
        final Provider2 placementSource4 = PlacementStateNames.fromTriple(this.useCaseProvider, AdStrings.defaultKey, this.dispatcherProvider, 3);
        this.navigatorProvider = PlacementStateNames.fromSet(new ProviderList(
                Arrays.asList(
                        this.config.navigatorItem,
                        this.config.navigatorExtraItem,
                        applier1,
                        placementSource3,
                        pageIndexSource3,
                        presenterMapper3,
                        presenterMapper4
                ),
                Arrays.asList(this.config.navigatorCollection, this.config.navigatorExtraCollection, placementSource4)
        ), 18);
        final PairFactory presenterMapper5 = new PairFactory(ProviderFactory.memoize(new PairFactory(this.stateHolder, this.graph.secondarySourceProvider, 24)), AdStrings.defaultKey, 9);
        this.settingsProvider = ProviderFactory.memoize(new ProviderListFactory(new ProviderList(
                Arrays.asList(presenterMapper5),
                Arrays.asList(this.config.settingsCollection)
        ), 1));
        final Provider2 pageIndexSource5 = PlacementStateNames.fromPair(this.schedulerProvider, this.graph.executorProvider, 22);
        this.contextProvider = ProviderFactory.memoize(new ProviderListFactory(new ProviderList(
                Arrays.asList(pageIndexSource5),
                Arrays.asList(this.config.contextCollection)
        ), 0));
        final Provider2 pageIndexSource6 = PlacementStateNames.fromPair(this.schedulerProvider, this.graph.executorProvider, 19);
        final PairFactory presenterMapper6 = new PairFactory(providerListSource1, AdStrings.defaultKey, 7);
        final Provider2 favoriteSetSource = PlacementStateNames.fromSet(new ProviderList(
                Arrays.asList(pageIndexSource6, presenterMapper6),
                Arrays.asList(this.config.favoriteCollection)
        ), 23);
        this.favoriteProvider = ProviderFactory.memoize(new TripleFactory(this.stateHolder, this.navigatorProvider, favoriteSetSource, 9));
        this.historyProvider = ProviderFactory.memoize(new MappedFactory(this.repositoryProvider, 2));
        final Provider2 pageHolder = ProviderFactory.memoize(new SingleSourceFactory(this.pageProvider, 15));
        final MappedFactory pageMapping = new MappedFactory(pageHolder, 0);
        final Provider2 pageIndexSource7 = PlacementStateNames.fromPair(this.schedulerProvider, this.graph.executorProvider, 20);
        this.layoutProvider = PlacementStateNames.fromSet(new ProviderList(
                Arrays.asList(pageMapping, pageIndexSource7),
                Arrays.asList(this.config.layoutCollection)
        ), 24);
        this.themeProvider = ProviderFactory.memoize(new ProviderListFactory(new ProviderList(
                Collections.emptyList(),
                Arrays.asList(this.config.themeCollection)
        ), 3));
        final Provider2 detailSource = ProviderFactory.memoize(new TripleFactory(this.sessionProvider, AdStrings.defaultKey, this.cacheProvider, 12));
        this.detailProvider = PlacementStateNames.fromSet(new ProviderList(
                Arrays.asList(detailSource),
                Collections.emptyList()
        ), 26);
        final Provider2 pageIndexSource8 = PlacementStateNames.fromPair(this.schedulerProvider, this.graph.executorProvider, 17);
        final PairFactory presenterMapper7 = new PairFactory(this.presenterProvider, AdStrings.defaultKey, 12);
        final NullableBinding nullable = new NullableBinding(new ProviderList(
                Arrays.asList(pageIndexSource8, presenterMapper7),
                Arrays.asList(this.config.filterCollection)
        ));
        final Provider2 placementSource5 = PlacementStateNames.fromTriple(this.sessionProvider, AdStrings.defaultKey, this.cacheProvider, 11);
        this.filterProvider = ProviderFactory.memoize(new ComposedProvider(nullable, new ProviderList(
                Arrays.asList(placementSource5),
                Collections.emptyList()
        ), AdStrings.defaultKey, this.graph.filterConfigProvider, 6));
        final KeyMapping keyMapping2 = new KeyMapping(params, this.favoriteProvider, 1);
        final KeyMapping keyMapping3 = new KeyMapping(params, this.routerProvider, 3);
        final PlacementStateNames2 placement1 = new PlacementStateNames2(params, this.config.hostContextProvider, this.graph.sessionScope, this.stateHolder, this.config.viewHost, 0);
        final PairFactory presenterMapper8 = new PairFactory(this.presenterProvider, AdStrings.defaultKey, 14);
        final ProviderListBuilder listBuilder = new ProviderListBuilder(8, 4);
        listBuilder.add(this.config.primaryComparator);
        listBuilder.add(this.config.secondaryComparator);
        listBuilder.add(this.config.tertiaryComparator);
        listBuilder.addCollection(this.config.baseComparators);
        listBuilder.addCollection(this.config.sharedComparators);
        listBuilder.addCollection(this.config.customComparators);
        listBuilder.add(this.config.extraComparator);
        listBuilder.addCollection(keyMapping2);
        listBuilder.add(keyMapping3);
        listBuilder.add(placement1);
        listBuilder.add(this.historyProvider);
        listBuilder.add(presenterMapper8);
        final ProviderList comparatorList = listBuilder.build();
        final KeyMapping keyMapping4 = new KeyMapping(params, comparatorList, 0);
        final RendererFactory4 factory = new RendererFactory4(state);
        final CacheGate cacheGate1 = new CacheGate(this.stateHolder, factory, this.config.pageContextProvider, this.fragmentSource, this.config.hostNameProvider);
        final ValueWrapper2 valueWrapper = new ValueWrapper2(new ProviderList(
                Arrays.asList(this.config.wrapperItem),
                Arrays.asList(this.config.wrapperCollection)
        ));
        final CompositeSourceFactory compositeSource = new CompositeSourceFactory(this.viewModelSource, this.stateHolder, this.requestsProvider, keyMapping4,
                this.config.displaySource, cacheGate1, this.schedulerProvider, valueWrapper);
        final ValueCache2 cache2 = new ValueCache2(params);
        final NullableBinding2 binding2 = new NullableBinding2(params);
        this.hostBindingDelegate = new ProviderHolder();
        final HostBindingFactory hostBinding = new HostBindingFactory(compositeSource, this.config.hostContextProvider, cache2, this.resultFactory,
                this.bridgeFactory, binding2, this.config.bindingConfig, this.settingsProvider, this.hostBindingDelegate, this.graph.executorProvider);
        // The delegate is filled in after the host binding that depends on it has been created.
        ProviderHolder.setDelegate(this.hostBindingDelegate,
                new ComposedProvider(this.config.hostContextProvider, this.config.trackingConfig, this.config.viewHost, new HostBindingProvider(hostBinding), 21));
        final KeyMapping keyMapping5 = new KeyMapping(params, this.favoriteProvider, 4);
        final DisplaySourceFactory displaySource = new DisplaySourceFactory(this.graph.dataScope, this.config.viewHost);
        final Provider2 displaySourceProvider = ProviderFactory.memoize(new SingleSourceFactory(displaySource, 13));
        final LinkedSourceFactory linkedSource = new LinkedSourceFactory(params, displaySourceProvider, AdStrings.defaultKey, 0);
        final Provider2 dataSource5 = PlacementStateNames.fromTriple(this.useCaseProvider, AdStrings.defaultKey, this.dispatcherProvider, 5);
        this.resourceProvider = ProviderFactory.memoize(new TripleFactory(this.config.hostContextProvider, new ProviderList(
                Arrays.asList(linkedSource),
                Arrays.asList(this.config.resourceCollection, keyMapping5, dataSource5)
        ), this.stateHolder, 17));
        final Provider2 configSource = ProviderFactory.memoize(new PlacementStateNames2(this.sourceCacheC, this.config.hostContextProvider,
                this.graph.sessionScope, this.stateHolder, this.graph.secondaryConfigKey, 1));
        final Provider2 linkedSourceProvider = ProviderFactory.memoize(new LinkedSourceFactory(this.sourceCacheB, this.config.hostContextProvider, configSource, 1));
        final Provider2 linkSetSource = PlacementStateNames.fromSet(new ProviderList(
                Arrays.asList(new KeyMapping(params, this.config.linkMapping, 5)),
                Arrays.asList(this.config.linkCollection)
        ), 25);
        this.rootProvider = ProviderFactory.memoize(new RootFactory(this.listProvider, this.pageProvider, this.config.rootConfigProvider,
                this.layoutProvider, this.config.rootOptionsProvider, graph.executorProvider, this.resourceProvider, this.useCaseProvider,
                linkedSourceProvider, configSource, graph.layoutSettingsProvider, linkSetSource,
                graph.primarySourceProvider, graph.secondarySourceProvider, graph.auxiliarySourceProvider, graph.graphConfigProvider, this.contextProvider));
    }

    public final GlobalState createGlobalState() {
        final HostController dataSource = (HostController) this.hostState.hostController;
        AdsSdk.checkNotNull(dataSource);
        final HostClient client = (HostClient) this.hostState.client;
        AdsSdk.checkNotNull(client);
        final RequestsHolder requestsHolder = (RequestsHolder) this.requestsProvider.get();
        final EmptyResult emptyResult = this.createEmptyResult();
        final BannerRenderingComponent config = this.config;
        final ViewConfig viewConfig = config.settings.viewConfig;
        final HostClient bindingClient = (HostClient) this.hostState.client;
        AdsSdk.checkNotNull(bindingClient);
        final BindingHolder bindingHolder = new BindingHolder(bindingClient,
                (String) this.hostState.hostName, (PageContext) config.pageContextProvider.get(), this.hostState.metadata(), (String) config.hostNameProvider.get());
        final ListenerDispatcher dispatcher = (ListenerDispatcher) this.schedulerProvider.get();
        final RequestBatchBuilder batchBuilder = RequestBatch.builder(2);
        batchBuilder.addAll(config.settings.requestDefaults);
        final ViewUtils2 viewUtils2 = (ViewUtils2) config.viewUtilsProvider.get();
        final ComparatorKey primaryKey = ComparatorConstants.primary;
        AdsSdk.checkNotNull(primaryKey);
        batchBuilder.add(new ComparatorPair(viewUtils2, primaryKey));
        final RequestBatch requestBatch = batchBuilder.build();
        final ColumnMappers mappers = new ColumnMappers(dataSource, client, requestsHolder, emptyResult,
                viewConfig, bindingHolder, dispatcher, new RequestWrapper(requestBatch), 4);
        final Context context = (Context) config.hostContextProvider.get();
        final ObjectProvider presenter = this.hostParams;
        final DisplayConfig viewCfg = (DisplayConfig) presenter.displayConfig;
        AdsSdk.checkNotNull(viewCfg);
        final View view = (View) presenter.view;
        AdsSdk.checkNotNull(view);
        final AdWebViewHost adWebView = (AdWebViewHost) presenter.webViewHost;
        final EventBus eventBus = (EventBus) presenter.eventBus;
        AdsSdk.checkNotNull(eventBus);
        final ViewUtils3 viewUtils3 = (ViewUtils3) config.viewScope.utils;
        AdsSdk.checkNotNull(viewUtils3);
        final SessionTarget sessionTarget = (SessionTarget) this.settingsProvider.get();
        final ProviderFactory2 providerFactory = ProviderFactory.lazy(this.hostBindingDelegate);
        final Executor executor = (Executor) this.graph.executorProvider.get();
        return new GlobalState(mappers, context, viewCfg, view, adWebView, eventBus, viewUtils3, sessionTarget, providerFactory, executor);
    }

    public final EmptyResult createEmptyResult() {
        final RequestBatchBuilder batchBuilder = RequestBatch.builder(12);
        final BannerRenderingComponent config = this.config;
        batchBuilder.add((ComparatorPair) config.primaryComparator.get());
        batchBuilder.add((ComparatorPair) config.secondaryComparator.get());
        batchBuilder.add((ComparatorPair) config.tertiaryComparator.get());
        final SettingsSource settingsSource = (SettingsSource) config.settingsSourceProvider.get();
        final ComparatorKey primaryKey = ComparatorConstants.primary;
        AdsSdk.checkNotNull(primaryKey);
        final Set entries = ConfigSource.toEntries(settingsSource, primaryKey);
        AdsSdk.checkNotNull(entries);
        batchBuilder.addAll(entries);
        batchBuilder.addAll(config.settings.comparatorDefaults);
        final Set emptySet = Collections.emptySet();
        AdsSdk.checkNotNull(emptySet);
        batchBuilder.addAll(emptySet);
        batchBuilder.add((ComparatorPair) config.extraComparator.get());
        final FavoriteHandler favoriteHandler = (FavoriteHandler) this.favoriteProvider.get();
        final ComparatorKey secondaryKey = ComparatorConstants.secondary;
        final Set favorites = Collections.singleton(new ComparatorPair(favoriteHandler, secondaryKey));
        AdsSdk.checkNotNull(favorites);
        batchBuilder.addAll(favorites);
        final RouteHandler routeHandler = (RouteHandler) this.routerProvider.get();
        batchBuilder.add(new ComparatorPair(routeHandler, ComparatorConstants.routing));
        final Context context = (Context) config.hostContextProvider.get();
        final AppSettings appSettings = (AppSettings) this.graph.settingsScope.settings;
        AdsSdk.checkNotNull(appSettings);
        final HostClient client = (HostClient) this.hostState.client;
        AdsSdk.checkNotNull(client);
        final BannerSettings bannerSettings = config.bannerScope.settings;
        AdsSdk.checkNotNull(bannerSettings);
        batchBuilder.add(new ComparatorPair(new ContextBoundHandler(context, appSettings, client, bannerSettings, 0), secondaryKey));
        batchBuilder.add((ComparatorPair) this.historyProvider.get());
        final PresenterHandler presenterHandler = (PresenterHandler) this.presenterProvider.get();
        batchBuilder.add(new ComparatorPair(presenterHandler, primaryKey));
        final RequestBatch requestBatch = batchBuilder.build();
        return this.hostParams.buildResult(requestBatch);
    }
}

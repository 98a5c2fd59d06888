/*
 * Wires a dependency graph for one host: the constructor builds a web of Dagger-style providers
 * from the parent AppGraph, the BannerRenderingComponent config, the HostState and the
 * ObjectProvider params, and two methods later draw from it. Each provider must exist before any
 * factory that takes it, so statement order in the constructor follows the dependencies, and one
 * cycle is closed through a ProviderHolder that is completed after its consumer exists. Providers
 * wrapped in DoubleCheck.provider hand out one cached instance, so every consumer of such a
 * provider shares that object. createGlobalState calls createEmptyResult and combines its result
 * with host, presenter and config values into a GlobalState.
 */
package unnamed;
import javax.inject.Provider;
import dagger.internal.DoubleCheck;

import android.content.Context;
import android.view.View;

import java.util.Arrays;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.Executor;

public final class ServiceGraph extends ComponentBase {
    public final AppGraph graph;
    public final BannerRenderingComponent config;
    /**
     * Three separate Dispatchers are created per graph: A feeds the request key mapping, C the
     * config source and B the linked source, so these consumers each get their own instance.
     */
    public final Dispatchers sourceCacheA;
    public final ObjectProvider hostParams;
    public final HostState hostState;
    public final Dispatchers sourceCacheB;
    public final Dispatchers sourceCacheC;
    public final StateHolder2 stateHolder;
    public final Provider repositoryProvider;
    public final Provider dispatcherProvider;
    public final Provider useCaseProvider;
    public final BridgeFactory bridgeFactory;
    public final Provider requestsProvider;
    public final Provider schedulerProvider;
    public final ViewModelSource viewModelSource;
    public final FragmentSource fragmentSource;
    public final ResultFactory resultFactory;
    public final Provider presenterProvider;
    public final Provider pageProvider;
    public final Provider sessionProvider;
    public final Provider cacheProvider;
    public final Provider listProvider;
    public final Provider routerProvider;
    public final Provider navigatorProvider;
    public final Provider settingsProvider;
    public final Provider contextProvider;
    public final Provider favoriteProvider;
    public final Provider historyProvider;
    public final Provider layoutProvider;
    public final Provider themeProvider;
    public final Provider detailProvider;
    public final Provider filterProvider;
    /**
     * createGlobalState reads this holder only through DoubleCheck.lazy, so what it delegates to
     * is resolved on first use rather than when the GlobalState is built.
     */
    public final ProviderHolder hostBindingDelegate;
    public final Provider resourceProvider;
    public final Provider rootProvider;

    /**
     * The constructor itself never calls get() on a provider; it only composes factories, and
     * objects are pulled out later by createGlobalState and createEmptyResult.
     */
    public ServiceGraph(AppGraph graph, BannerRenderingComponent config, HostState state, ObjectProvider params) {
        super(1);
        this.graph = graph;
        this.config = config;
        this.sourceCacheA = new Dispatchers();
        this.hostParams = params;
        this.hostState = state;
        this.sourceCacheB = new Dispatchers();
        this.sourceCacheC = new Dispatchers();
        // Built once from the HostState and passed into most factories below, so they all share
        // this one holder.
        this.stateHolder = new StateHolder2(state);
        final Provider contextSource = config.hostContextProvider;
        final ConfigKey configKey = graph.configKey;
        // Cached repository from the host context, the state holder and the graph's config key;
        // pageSource here and historyProvider further down both map from this one instance.
        final Provider repositoryProvider = DoubleCheck.provider(new TripleFactory(contextSource, stateHolder, configKey, 16));
        this.repositoryProvider = repositoryProvider;
        final Provider pageSource = DoubleCheck.provider(new MappedFactory(repositoryProvider, 1));
        final Provider dataSource = DoubleCheck.provider(new SingleSourceFactory(graph.dataConfig, 11));
        final Provider dispatcherProvider = DoubleCheck.provider(new SingleSourceFactory(stateHolder, 12));
        this.dispatcherProvider = dispatcherProvider;
        // Cached so rendererSource and queryProvider, which both take it, work on the same
        // composed object.
        final Provider composedSource = DoubleCheck.provider(new ComposedProvider(stateHolder, graph.sessionScope, dispatcherProvider, LiveDataFactory.defaultFactory, 1));
        final Provider rendererSource = DoubleCheck.provider(new PairFactory(graph.dataScope, composedSource, 5));
        final Provider queryProvider = DoubleCheck.provider(new TripleFactory(composedSource, dataSource, DiffItemCallback.instance, 2));
        // useCaseProvider is later paired with dispatcherProvider in three placement triples:
        // placementSource here, placementSource4 for the navigator and dataSource5 for resources.
        this.useCaseProvider = DoubleCheck.provider(new RendererProvider(dataSource, rendererSource, graph.executorProvider, queryProvider, graph.storeProvider, 1));
        final Provider placementSource = PlacementStateNames.fromTriple(this.useCaseProvider, AdStrings.defaultKey, dispatcherProvider, 4);
        // The same BridgeFactory goes to the request SourceAdapter, PresenterFactory,
        // routerProvider and HostBindingFactory.
        this.bridgeFactory = new BridgeFactory(params);
        final SourceAdapter sourceAdapter = new SourceAdapter(this.bridgeFactory);
        final KeyMapping2 keyMappingSource = new KeyMapping2(this.sourceCacheA, sourceAdapter, 4);
        // Combines two lists, single providers (pageSource, keyMappingSource) and collection-style
        // sources (two config collections plus placementSource); it is not wrapped in DoubleCheck
        // here, and createGlobalState casts its value to RequestsHolder.
        this.requestsProvider = PlacementStateNames.fromSet(new ProviderList(
                Arrays.asList(pageSource, keyMappingSource),
                Arrays.asList(this.config.requestsCollection, this.config.requestsExtraCollection, placementSource)
        ), 19);
        // Cached scheduler that is paired with graph.executorProvider in eight fromPair calls
        // below, each with its own trailing int; createGlobalState casts its value to
        // ListenerDispatcher.
        this.schedulerProvider = DoubleCheck.provider(ViewUtils.schedulerFactory);
        final Provider pageIndexSource = PlacementStateNames.fromPair(this.schedulerProvider, this.graph.executorProvider, 16);
        // viewModelSource and fragmentSource both wrap the same HostState passed to the
        // constructor.
        this.viewModelSource = new ViewModelSource(state);
        this.fragmentSource = new FragmentSource(state);
        final Provider rendererListSource = DoubleCheck.provider(new RendererProvider(this.graph.primarySourceProvider, this.graph.secondarySourceProvider, this.stateHolder, this.fragmentSource, this.config.layoutConfigProvider, 13));
        this.resultFactory = new ResultFactory(params);
        // Cached presenter from twelve dependencies, so rendererListSource, resultFactory and
        // bridgeFactory must already exist; the one instance is shared by presenterMapper1, 2, 4,
        // 7 and 8 and by the presenter pair built in createEmptyResult.
        final Provider presenterProvider = DoubleCheck.provider(new PresenterFactory(this.graph.dataScope, this.graph.executorProvider, this.graph.filterConfigProvider, this.viewModelSource, this.stateHolder, this.config.presenterConfigProvider, rendererListSource, this.resultFactory, this.bridgeFactory, this.graph.layoutSettingsProvider, this.config.presenterOptionsProvider, this.config.layoutConfigProvider));
        this.presenterProvider = presenterProvider;
        final PairFactory presenterMapper1 = new PairFactory(presenterProvider, AdStrings.defaultKey, 11);
        // pageProvider is also read later by pageHolder, which feeds layoutProvider, and directly
        // by rootProvider.
        this.pageProvider = PlacementStateNames.fromSet(new ProviderList(
                Arrays.asList(this.config.pageItem, pageIndexSource, presenterMapper1),
                Arrays.asList(this.config.pageCollection, this.config.pageExtraCollection)
        ), 20);
        // sessionProvider and cacheProvider appear together with AdStrings.defaultKey in four
        // triple sources: placementSource2, placementSource3, detailSource and placementSource5.
        this.sessionProvider = DoubleCheck.provider(new SessionFactory(this.graph.dataScope, this.graph.trackerProvider, this.graph.auxiliarySourceProvider, this.viewModelSource, stateHolder, this.graph.primarySourceProvider, 2));
        this.cacheProvider = DoubleCheck.provider(new CacheFactory(this.graph.dataScope, this.graph.trackerProvider, this.viewModelSource, this.stateHolder, this.graph.primarySourceProvider, this.graph.graphConfigProvider, this.config.cacheConfigProvider, 3));
        final Provider placementSource2 = PlacementStateNames.fromTriple(this.sessionProvider, AdStrings.defaultKey, this.cacheProvider, 13);
        final Provider pageIndexSource2 = PlacementStateNames.fromPair(this.schedulerProvider, this.graph.executorProvider, 15);
        final PairFactory presenterMapper2 = new PairFactory(this.presenterProvider, AdStrings.defaultKey, 10);
        this.listProvider = PlacementStateNames.fromSet(new ProviderList(
                Arrays.asList(this.config.listItem, this.config.listExtraItem, placementSource2, pageIndexSource2, presenterMapper2),
                Arrays.asList(this.config.listCollection, this.config.listExtraCollection)
        ), 17);
        // Cached router used by applier1 for the navigator, keyMapping3 for the comparator list
        // and the routing pair in createEmptyResult, so all three see one router.
        this.routerProvider = DoubleCheck.provider(new ComposedProvider(this.graph.dataScope, this.bridgeFactory, this.stateHolder, this.graph.sessionScope, 4));
        final KeyMapping applier1 = new KeyMapping(params, this.routerProvider, 2);
        final Provider placementSource3 = PlacementStateNames.fromTriple(this.sessionProvider, AdStrings.defaultKey, this.cacheProvider, 14);
        final Provider pageIndexSource3 = PlacementStateNames.fromPair(this.schedulerProvider, this.graph.executorProvider, 18);
        final Provider pageIndexSource4 = PlacementStateNames.fromPair(this.schedulerProvider, this.graph.executorProvider, 21);
        // Cached, so presenterMapper3 for the navigator set and presenterMapper6 for the favorite
        // set wrap the same instance.
        final Provider providerListSource1 = DoubleCheck.provider(new PairFactory(new ProviderList(
                Arrays.asList(pageIndexSource4),
                Arrays.asList(this.config.sharedCollection)
        ), this.stateHolder, 23));
        final PairFactory presenterMapper3 = new PairFactory(providerListSource1, AdStrings.defaultKey, 6);
        final PairFactory presenterMapper4 = new PairFactory(this.presenterProvider, AdStrings.defaultKey, 13);
        final Provider placementSource4 = PlacementStateNames.fromTriple(this.useCaseProvider, AdStrings.defaultKey, this.dispatcherProvider, 3);
        // Must be built before favoriteProvider, which takes navigatorProvider as an argument.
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
        final PairFactory presenterMapper5 = new PairFactory(DoubleCheck.provider(new PairFactory(this.stateHolder, this.graph.secondarySourceProvider, 24)), AdStrings.defaultKey, 9);
        // createGlobalState reads this value as its SessionTarget, and HostBindingFactory receives
        // the same provider.
        this.settingsProvider = DoubleCheck.provider(new ProviderListFactory(new ProviderList(
                Arrays.asList(presenterMapper5),
                Arrays.asList(this.config.settingsCollection)
        ), 1));
        final Provider pageIndexSource5 = PlacementStateNames.fromPair(this.schedulerProvider, this.graph.executorProvider, 22);
        this.contextProvider = DoubleCheck.provider(new ProviderListFactory(new ProviderList(
                Arrays.asList(pageIndexSource5),
                Arrays.asList(this.config.contextCollection)
        ), 0));
        final Provider pageIndexSource6 = PlacementStateNames.fromPair(this.schedulerProvider, this.graph.executorProvider, 19);
        final PairFactory presenterMapper6 = new PairFactory(providerListSource1, AdStrings.defaultKey, 7);
        final Provider favoriteSetSource = PlacementStateNames.fromSet(new ProviderList(
                Arrays.asList(pageIndexSource6, presenterMapper6),
                Arrays.asList(this.config.favoriteCollection)
        ), 23);
        // Depends on navigatorProvider and favoriteSetSource; keyMapping2, keyMapping5 and
        // createEmptyResult all draw from this one cached favorites object.
        this.favoriteProvider = DoubleCheck.provider(new TripleFactory(this.stateHolder, this.navigatorProvider, favoriteSetSource, 9));
        this.historyProvider = DoubleCheck.provider(new MappedFactory(this.repositoryProvider, 2));
        // Caches a value derived from pageProvider; pageMapping maps it for layoutProvider.
        final Provider pageHolder = DoubleCheck.provider(new SingleSourceFactory(this.pageProvider, 15));
        final MappedFactory pageMapping = new MappedFactory(pageHolder, 0);
        final Provider pageIndexSource7 = PlacementStateNames.fromPair(this.schedulerProvider, this.graph.executorProvider, 20);
        this.layoutProvider = PlacementStateNames.fromSet(new ProviderList(
                Arrays.asList(pageMapping, pageIndexSource7),
                Arrays.asList(this.config.layoutCollection)
        ), 24);
        // Only config.themeCollection contributes here; the single-provider list is empty.
        this.themeProvider = DoubleCheck.provider(new ProviderListFactory(new ProviderList(
                Collections.emptyList(),
                Arrays.asList(this.config.themeCollection)
        ), 3));
        final Provider detailSource = DoubleCheck.provider(new TripleFactory(this.sessionProvider, AdStrings.defaultKey, this.cacheProvider, 12));
        // The reverse of themeProvider: only detailSource contributes and the collection list is
        // empty.
        this.detailProvider = PlacementStateNames.fromSet(new ProviderList(
                Arrays.asList(detailSource),
                Collections.emptyList()
        ), 26);
        final Provider pageIndexSource8 = PlacementStateNames.fromPair(this.schedulerProvider, this.graph.executorProvider, 17);
        final PairFactory presenterMapper7 = new PairFactory(this.presenterProvider, AdStrings.defaultKey, 12);
        // Filter sources from the scheduler pair, presenterMapper7 and config.filterCollection,
        // combined below with placementSource5 and the graph's filter config into filterProvider.
        final NullableBinding nullable = new NullableBinding(new ProviderList(
                Arrays.asList(pageIndexSource8, presenterMapper7),
                Arrays.asList(this.config.filterCollection)
        ));
        final Provider placementSource5 = PlacementStateNames.fromTriple(this.sessionProvider, AdStrings.defaultKey, this.cacheProvider, 11);
        this.filterProvider = DoubleCheck.provider(new ComposedProvider(nullable, new ProviderList(
                Arrays.asList(placementSource5),
                Collections.emptyList()
        ), AdStrings.defaultKey, this.graph.filterConfigProvider, 6));
        final KeyMapping keyMapping2 = new KeyMapping(params, this.favoriteProvider, 1);
        final KeyMapping keyMapping3 = new KeyMapping(params, this.routerProvider, 3);
        final PlacementStateNames2 placement1 = new PlacementStateNames2(params, this.config.hostContextProvider, this.graph.sessionScope, this.stateHolder, this.config.viewHost, 0);
        final PairFactory presenterMapper8 = new PairFactory(this.presenterProvider, AdStrings.defaultKey, 14);
        // The two arguments match the calls that follow: eight add calls and four addCollection
        // calls, including keyMapping2 added as a collection.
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
        // Maps the finished comparator list through params; it reaches the host binding only
        // through compositeSource.
        final KeyMapping keyMapping4 = new KeyMapping(params, comparatorList, 0);
        final RendererFactory4 factory = new RendererFactory4(state);
        final CacheGate cacheGate1 = new CacheGate(this.stateHolder, factory, this.config.pageContextProvider, this.fragmentSource, this.config.hostNameProvider);
        final ValueWrapper2 valueWrapper = new ValueWrapper2(new ProviderList(
                Arrays.asList(this.config.wrapperItem),
                Arrays.asList(this.config.wrapperCollection)
        ));
        // Gathers requestsProvider, the comparator mapping, cacheGate1, the scheduler and the
        // wrapped config values into the source that HostBindingFactory consumes.
        final CompositeSourceFactory compositeSource = new CompositeSourceFactory(this.viewModelSource, this.stateHolder, this.requestsProvider, keyMapping4,
                this.config.displaySource, cacheGate1, this.schedulerProvider, valueWrapper);
        final ValueCache2 cache2 = new ValueCache2(params);
        final NullableBinding2 binding2 = new NullableBinding2(params);
        this.hostBindingDelegate = new ProviderHolder();
        // hostBinding receives the still-empty hostBindingDelegate, and the provider set into that
        // holder just below wraps hostBinding itself, which is the loop between the two.
        final HostBindingFactory hostBinding = new HostBindingFactory(compositeSource, this.config.hostContextProvider, cache2, this.resultFactory,
                this.bridgeFactory, binding2, this.config.bindingConfig, this.settingsProvider, this.hostBindingDelegate, this.graph.executorProvider);
        // The delegate is filled in after the host binding that depends on it has been created.
        ProviderHolder.setDelegate(this.hostBindingDelegate,
                new ComposedProvider(this.config.hostContextProvider, this.config.trackingConfig, this.config.viewHost, new HostBindingProvider(hostBinding), 21));
        final KeyMapping keyMapping5 = new KeyMapping(params, this.favoriteProvider, 4);
        final DisplaySourceFactory displaySource = new DisplaySourceFactory(this.graph.dataScope, this.config.viewHost);
        final Provider displaySourceProvider = DoubleCheck.provider(new SingleSourceFactory(displaySource, 13));
        final LinkedSourceFactory linkedSource = new LinkedSourceFactory(params, displaySourceProvider, AdStrings.defaultKey, 0);
        final Provider dataSource5 = PlacementStateNames.fromTriple(this.useCaseProvider, AdStrings.defaultKey, this.dispatcherProvider, 5);
        // Cached resource object; linkedSource supplies the single entry, while
        // config.resourceCollection, keyMapping5 (favorites) and dataSource5 (use case) fill the
        // collection side.
        this.resourceProvider = DoubleCheck.provider(new TripleFactory(this.config.hostContextProvider, new ProviderList(
                Arrays.asList(linkedSource),
                Arrays.asList(this.config.resourceCollection, keyMapping5, dataSource5)
        ), this.stateHolder, 17));
        // Cached, so linkedSourceProvider and rootProvider, which both take configSource, share
        // one instance.
        final Provider configSource = DoubleCheck.provider(new PlacementStateNames2(this.sourceCacheC, this.config.hostContextProvider,
                this.graph.sessionScope, this.stateHolder, this.graph.secondaryConfigKey, 1));
        final Provider linkedSourceProvider = DoubleCheck.provider(new LinkedSourceFactory(this.sourceCacheB, this.config.hostContextProvider, configSource, 1));
        final Provider linkSetSource = PlacementStateNames.fromSet(new ProviderList(
                Arrays.asList(new KeyMapping(params, this.config.linkMapping, 5)),
                Arrays.asList(this.config.linkCollection)
        ), 25);
        // Built last because its seventeen arguments include listProvider, pageProvider,
        // layoutProvider, resourceProvider, useCaseProvider and contextProvider, each created
        // above.
        this.rootProvider = DoubleCheck.provider(new RootFactory(this.listProvider, this.pageProvider, this.config.rootConfigProvider,
                this.layoutProvider, this.config.rootOptionsProvider, graph.executorProvider, this.resourceProvider, this.useCaseProvider,
                linkedSourceProvider, configSource, graph.layoutSettingsProvider, linkSetSource,
                graph.primarySourceProvider, graph.secondarySourceProvider, graph.auxiliarySourceProvider, graph.graphConfigProvider, this.contextProvider));
    }

    /**
     * Each call calls get() on several providers and builds new holders and batches, so two calls
     * return two GlobalState objects that share only the cached provider values.
     */
    public final GlobalState createGlobalState() {
        // hostState.client is read twice, here and for the BindingHolder, and each read is checked
        // on its own.
        final HostController dataSource = (HostController) this.hostState.hostController;
        AdsSdk.checkNotNull(dataSource);
        final HostClient client = (HostClient) this.hostState.client;
        AdsSdk.checkNotNull(client);
        final RequestsHolder requestsHolder = (RequestsHolder) this.requestsProvider.get();
        // Runs createEmptyResult before the batch below, so its favorite, router, history and
        // presenter lookups happen first.
        final EmptyResult emptyResult = this.createEmptyResult();
        final BannerRenderingComponent config = this.config;
        final ViewConfig viewConfig = config.settings.viewConfig;
        final HostClient bindingClient = (HostClient) this.hostState.client;
        AdsSdk.checkNotNull(bindingClient);
        final BindingHolder bindingHolder = new BindingHolder(bindingClient,
                (String) this.hostState.hostName, (PageContext) config.pageContextProvider.get(), this.hostState.metadata(), (String) config.hostNameProvider.get());
        final ListenerDispatcher dispatcher = (ListenerDispatcher) this.schedulerProvider.get();
        // The size 2 matches the calls that follow: one addAll of the request defaults and one add
        // of the view utils pair.
        final RequestBatchBuilder batchBuilder = RequestBatch.builder(2);
        batchBuilder.addAll(config.settings.requestDefaults);
        final ViewUtils2 viewUtils2 = (ViewUtils2) config.viewUtilsProvider.get();
        final ComparatorKey primaryKey = ComparatorConstants.primary;
        AdsSdk.checkNotNull(primaryKey);
        // The view utils are keyed with ComparatorConstants.primary, the same key
        // createEmptyResult uses for the presenter pair.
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
        // The web view host is the only presenter value here that is passed on without an
        // AdsSdk.checkNotNull call.
        final AdWebViewHost adWebView = (AdWebViewHost) presenter.webViewHost;
        final EventBus eventBus = (EventBus) presenter.eventBus;
        AdsSdk.checkNotNull(eventBus);
        final ViewUtils3 viewUtils3 = (ViewUtils3) config.viewScope.utils;
        AdsSdk.checkNotNull(viewUtils3);
        final SessionTarget sessionTarget = (SessionTarget) this.settingsProvider.get();
        final ProviderFactory2 providerFactory = DoubleCheck.lazy(this.hostBindingDelegate);
        final Executor executor = (Executor) this.graph.executorProvider.get();
        return new GlobalState(mappers, context, viewCfg, view, adWebView, eventBus, viewUtils3, sessionTarget, providerFactory, executor);
    }

    /**
     * Builds a fresh request batch from config comparators, settings entries, favorites, routing,
     * a context-bound handler, history and the presenter, and hands it to hostParams.buildResult
     * for the EmptyResult.
     */
    public final EmptyResult createEmptyResult() {
        // The size 12 matches eight add calls plus four addAll calls below.
        final RequestBatchBuilder batchBuilder = RequestBatch.builder(12);
        final BannerRenderingComponent config = this.config;
        batchBuilder.add((ComparatorPair) config.primaryComparator.get());
        batchBuilder.add((ComparatorPair) config.secondaryComparator.get());
        batchBuilder.add((ComparatorPair) config.tertiaryComparator.get());
        final SettingsSource settingsSource = (SettingsSource) config.settingsSourceProvider.get();
        final ComparatorKey primaryKey = ComparatorConstants.primary;
        AdsSdk.checkNotNull(primaryKey);
        // Settings entries are taken under the primary key before being added as a set.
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
        // The favorite handler is added as a one-element set under the secondary key.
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
        // A new ContextBoundHandler is built on each call and shares the secondary key with the
        // favorites entry.
        batchBuilder.add(new ComparatorPair(new ContextBoundHandler(context, appSettings, client, bannerSettings, 0), secondaryKey));
        // historyProvider already yields a ComparatorPair, unlike the route and presenter
        // handlers, which are paired with their keys here.
        batchBuilder.add((ComparatorPair) this.historyProvider.get());
        final PresenterHandler presenterHandler = (PresenterHandler) this.presenterProvider.get();
        batchBuilder.add(new ComparatorPair(presenterHandler, primaryKey));
        final RequestBatch requestBatch = batchBuilder.build();
        return this.hostParams.buildResult(requestBatch);
    }
}

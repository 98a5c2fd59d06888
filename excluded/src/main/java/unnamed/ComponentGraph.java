/*
 * Builds a fixed graph of javax.inject providers in one constructor from an app module, a bindings
 * object, host state and a scheduler, and exposes sixteen of its nodes as public final fields.
 * Most nodes are wrapped with Dagger's DoubleCheck.provider, so the wrapped factory runs on the
 * first get() and later calls return that same cached object. Several nodes start as a
 * ProviderList of single and grouped entries and become providers through
 * PlacementStateNames.fromSet. Steps run in dependency order: later nodes read fields set earlier,
 * and rootProvider is built last from most of them. One StateHolder2 and two Dispatchers are
 * created per graph and shared by the factories that receive them.
 */
package unnamed;
import javax.inject.Provider;
import dagger.internal.DoubleCheck;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Every field is final and set only in the constructor, so the graph cannot be rewired after
 * construction.
 */
public final class ComponentGraph extends ComponentBase {

    /**
     * The four constructor inputs are kept so later steps can read them through this, for example
     * this.appModule.coreModule, which several factories take.
     */
    public final AppGraph appModule;
    public final AppBindings bindings;
    public final HostState context;
    public final Scheduler scheduler;

    /**
     * Each graph gets its own pair: localStore goes only to BufferFactory and memoryStore only to
     * ObserverFactory, so swapping them changes which factory gets which store.
     */
    public final Dispatchers localStore;
    public final Dispatchers memoryStore;

    /**
     * Built once from context and passed into twelve factory constructions below, so all of them
     * see the same StateHolder2 instance.
     */
    public final StateHolder2 connector;

    /**
     * Each is assigned exactly once in the constructor. The DoubleCheck-wrapped ones return one
     * cached object per graph; transform, listener, observer, buffer, pipeline and handler come
     * from PlacementStateNames.fromSet, so their caching is whatever that method gives.
     */
    public final Provider sessionProvider;
    public final Provider configProvider;
    public final Provider repositoryProvider;
    public final Provider transformProvider;
    public final Provider schedulerProvider;
    public final Provider engineProvider;
    public final Provider listenerProvider;
    public final Provider streamProvider;
    public final Provider sinkProvider;
    public final Provider observerProvider;
    public final Provider bufferProvider;
    public final Provider filterProvider;
    public final Provider queueProvider;
    public final Provider pipelineProvider;
    public final Provider handlerProvider;
    public final Provider rootProvider;

    /**
     * appModule and bindings are dereferenced right after the stores and connector are set, so a
     * null for either throws NullPointerException at the first CombinedProvider. Reordering steps
     * so a final field is read through this before it is assigned will not compile.
     */
    public ComponentGraph(AppGraph appModule, AppBindings bindings, HostState context, Scheduler scheduler) {
        super(1);
        this.appModule = appModule;
        this.bindings = bindings;
        this.context = context;
        this.scheduler = scheduler;

        this.localStore = new Dispatchers();
        this.memoryStore = new Dispatchers();
        this.connector = new StateHolder2(this.context);

        // Kept in a local as well as the field because a second ProviderFactory2 over this same
        // cached session node is built later for the pipeline list.
        Provider sessionSource = DoubleCheck.provider(
                new CombinedProvider(bindings.sessionInput, this.connector, appModule.sessionStore, 16)
        );
        this.sessionProvider = sessionSource;

        // Its only use is as the single entry of the transform list.
        Provider sessionWrapped = DoubleCheck.provider(
                new ProviderFactory2(sessionSource, 1)
        );

        // Cached so repositoryComposite sees one instance whether it reaches rawConfigMapped
        // directly or through combined.
        Provider rawConfigMapped = DoubleCheck.provider(
                new MappedProvider(appModule.rawConfigProvider, 11)
        );

        // Serves as configProvider and also feeds stateHolderComposed, normalMappedRepo and the
        // later repository/config pairs, all through one cached instance.
        Provider stateHolderMapped = DoubleCheck.provider(
                new MappedProvider(this.connector, 12)
        );
        this.configProvider = stateHolderMapped;

        // Shared by coreModuleWrapped and combined; DoubleCheck makes both get the same composed
        // object.
        Provider stateHolderComposed = DoubleCheck.provider(
                new ComposedProvider(
                        this.connector,
                        appModule.environment,
                        stateHolderMapped,
                        AdsSdk.defaultHandle,
                        1
                )
        );

        Provider coreModuleWrapped = DoubleCheck.provider(
                new ProviderMapper(appModule.coreModule, stateHolderComposed, 5)
        );

        // Read from a static field, so every graph uses the same object here rather than one built
        // per graph.
        ValueProvider schedulerValue = DiffItemCallback.instance;

        Provider combined = DoubleCheck.provider(
                new CombinedProvider(
                        stateHolderComposed,
                        rawConfigMapped,
                        schedulerValue,
                        2
                )
        );

        Provider repositoryComposite = DoubleCheck.provider(
                new RendererProvider(
                        rawConfigMapped,
                        coreModuleWrapped,
                        appModule.sharedProvider,
                        combined,
                        appModule.repositoryDependency,
                        1
                )
        );
        this.repositoryProvider = repositoryComposite;

        // The same static value is passed into sixteen pair, ProviderMapper and ComposedProvider
        // constructions below.
        ValueProvider normalRenderer = AdStrings.defaults;

        // repositoryProvider and configProvider are paired twice more later, for the buffer and
        // composite lists, each time with a different last argument.
        Provider normalMappedRepo = PlacementStateNames.pair(
                repositoryComposite,
                normalRenderer,
                stateHolderMapped,
                4
        );

        int listCount = ProviderList.count;

        Provider transformEntries = bindings.transformEntries;
        Provider transformExtras = bindings.transformExtras;

        // Each ProviderList takes single entries first and grouped entries second.
        List idempotent = new ArrayList(1);
        // Capacities here and in the later lists equal the number of adds, one single entry and
        // three grouped in this case, so the lists never resize; adding an entry still works
        // because ArrayList grows.
        List conditional = new ArrayList(3);
        idempotent.add(sessionWrapped);
        conditional.add(transformEntries);
        conditional.add(transformExtras);
        conditional.add(normalMappedRepo);
        ProviderList rangeProvider = new ProviderList(idempotent, conditional);
        Provider transactionAware = PlacementStateNames.fromSet(rangeProvider, 19);
        this.transformProvider = transactionAware;

        // schedulerProvider is the one DoubleCheck over ViewUtils.configFactory; eight bind calls
        // in this constructor pair it with appModule.sharedProvider and differ only in their last
        // argument.
        Provider sdkConfigProvider = DoubleCheck.provider(ViewUtils.configFactory);
        this.schedulerProvider = sdkConfigProvider;
        Provider sdkConfigMapped = PlacementStateNames.bind(sdkConfigProvider, this.appModule.sharedProvider, 16);

        // Plain, unwrapped sources over context: viewModelSource goes to EngineFactory,
        // FilterFactory and SinkFactory, fragmentSource only to innerWrapped.
        ViewModelSource viewModelSource = new ViewModelSource(this.context);
        FragmentSource fragmentSource = new FragmentSource(this.context);

        Provider streamDependency = this.appModule.streamDependency;
        Provider handlerDependency = this.appModule.handlerDependency;
        Provider engineConfig = this.bindings.engineConfig;
        // EngineFactory receives bindings.engineConfig twice: inside innerWrapped here and
        // directly as its last argument.
        Provider innerWrapped = DoubleCheck.provider(
                new RendererProvider(
                        streamDependency,
                        handlerDependency,
                        this.connector,
                        fragmentSource,
                        engineConfig,
                        13
                )
        );

        // Both runners share the one scheduler; their order in the EngineFactory call must match
        // its parameter order.
        SchedulerRunner runner0 = new SchedulerRunner(scheduler, 0);
        SchedulerRunner runner1 = new SchedulerRunner(scheduler, 1);

        // Twelve positional arguments, many of them raw Provider locals, so check any change
        // against EngineFactory's constructor. The cached engine then feeds five ProviderMapper
        // nodes below, each with normalRenderer and a different last argument.
        Provider combinedPipeline = DoubleCheck.provider(
                new EngineFactory(
                        this.appModule.coreModule,
                        this.appModule.sharedProvider,
                        this.appModule.engineDependency,
                        viewModelSource,
                        this.connector,
                        this.bindings.engineInput,
                        innerWrapped,
                        runner0,
                        runner1,
                        this.appModule.runtimeProvider,
                        this.bindings.engineOutput,
                        this.bindings.engineConfig
                )
        );
        this.engineProvider = combinedPipeline;

        ProviderMapper transformedPipelineProvider = new ProviderMapper(combinedPipeline, normalRenderer, 11);

        // Listener list: three single entries (listenerEntry, sdkConfigMapped, the mapped engine)
        // and two grouped, in add order. handlerProvider later maps this listener provider, so it
        // must exist first.
        List dynamicList = new ArrayList(3);
        List stableList = new ArrayList(2);
        PageIndexProvider pageIndex0 = this.bindings.listenerEntry;
        dynamicList.add(pageIndex0);

        ProviderGroup pageSize0 = this.bindings.listenerGroup;
        stableList.add(pageSize0);

        ProviderCollection controlled0 = this.bindings.listenerExtras;
        stableList.add(controlled0);
        dynamicList.add(sdkConfigMapped);
        dynamicList.add(transformedPipelineProvider);

        ProviderList listProvider0 = new ProviderList(dynamicList, stableList);
        Provider itemProvider0 = PlacementStateNames.fromSet(listProvider0, 20);
        this.listenerProvider = itemProvider0;

        CoreModule coreModule = this.appModule.coreModule;
        Provider sinkDependency = this.appModule.sinkDependency;
        // Stream and sink factories share coreModule, sinkDependency, viewModelSource, connector
        // and streamDependency; FilterFactory adds filterDependency, and SinkFactory adds
        // settingsProvider and sinkConfig.
        Provider operator0 = DoubleCheck.provider(
                new FilterFactory(
                        coreModule,
                        sinkDependency,
                        this.appModule.filterDependency,
                        viewModelSource,
                        this.connector,
                        this.appModule.streamDependency,
                        2
                )
        );
        this.streamProvider = operator0;

        // operator0 is reused as a scratch local; streamProvider already holds the first factory,
        // so this reassignment leaves that field unchanged.
        operator0 = DoubleCheck.provider(
                new SinkFactory(
                        this.appModule.coreModule,
                        this.appModule.sinkDependency,
                        viewModelSource,
                        this.connector,
                        this.appModule.streamDependency,
                        this.appModule.settingsProvider,
                        this.bindings.sinkConfig,
                        3
                )
        );
        this.sinkProvider = operator0;

        // Four pair calls over streamProvider and sinkProvider appear in this constructor, so both
        // fields must be assigned before this line.
        Provider observerPair = PlacementStateNames.pair(
                this.streamProvider,
                normalRenderer,
                this.sinkProvider,
                13
        );

        Provider observerMapped = PlacementStateNames.bind(
                this.schedulerProvider,
                this.appModule.sharedProvider,
                15
        );

        ProviderMapper transformedHandlerProvider = new ProviderMapper(this.engineProvider, normalRenderer, 10);

        // Observer list: five single entries and two grouped, matching the capacities.
        List dynamicList1 = new ArrayList(5);
        List stableList1 = new ArrayList(2);
        PageIndexProvider pageIndex1 = this.bindings.observerEntry;
        dynamicList1.add(pageIndex1);
        Provider rendererType1 = this.bindings.observerItem;
        dynamicList1.add(rendererType1);
        ProviderGroup pageSize1 = this.bindings.observerGroup;
        stableList1.add(pageSize1);
        ProviderCollection bindingOutput1 = this.bindings.observerExtras;
        stableList1.add(bindingOutput1);
        dynamicList1.add(observerPair);
        dynamicList1.add(observerMapped);
        dynamicList1.add(transformedHandlerProvider);

        ProviderList listProvider1 = new ProviderList(dynamicList1, stableList1);
        Provider itemProvider1 = PlacementStateNames.fromSet(listProvider1, 17);
        this.observerProvider = itemProvider1;

        Provider bufferPair = PlacementStateNames.pair(
                this.streamProvider,
                normalRenderer,
                this.sinkProvider,
                14
        );

        Provider bufferMapped = PlacementStateNames.bind(
                this.schedulerProvider,
                this.appModule.sharedProvider,
                18
        );

        Provider filteredSourceB = PlacementStateNames.bind(
                this.schedulerProvider,
                this.appModule.sharedProvider,
                21
        );

        List dynamicList2 = new ArrayList(1);
        List stableList2 = new ArrayList(1);
        ProviderCollection contentConfig2 = this.bindings.selectionExtras;
        stableList2.add(contentConfig2);
        Provider itemTypeProvider2 = filteredSourceB;
        dynamicList2.add(itemTypeProvider2);

        ProviderList listProvider2 = new ProviderList(dynamicList2, stableList2);

        // Cached so continuousB and transformedPipelineProviderD, which both map it, share one
        // instance; it combines listProvider2 (selectionExtras plus one scheduler bind) with
        // connector.
        Provider transformedItemProviderA = DoubleCheck.provider(
                new ProviderMapper(listProvider2, this.connector, 23)
        );

        ProviderMapper continuousB = new ProviderMapper(transformedItemProviderA, normalRenderer, 6);

        ProviderMapper transformedPipelineProviderB = new ProviderMapper(this.engineProvider, normalRenderer, 13);

        Provider continuousA = PlacementStateNames.pair(
                this.repositoryProvider,
                normalRenderer,
                this.configProvider,
                3
        );

        // Buffer list: six single and three grouped entries, the third grouped one being
        // continuousA, another repository/config pair.
        List dynamicList3 = new ArrayList(6);
        List stableList3 = new ArrayList(3);
        PageIndexProvider pageIndex3 = this.bindings.bufferEntry;
        dynamicList3.add(pageIndex3);
        Provider rendererType3 = this.bindings.bufferItem;
        dynamicList3.add(rendererType3);
        ProviderGroup pageSize3 = this.bindings.bufferGroup;
        stableList3.add(pageSize3);
        ProviderCollection bindingOutput3 = this.bindings.bufferExtras;
        stableList3.add(bindingOutput3);
        dynamicList3.add(bufferPair);
        dynamicList3.add(bufferMapped);
        dynamicList3.add(continuousB);
        dynamicList3.add(transformedPipelineProviderB);
        stableList3.add(continuousA);

        ProviderList listProvider3 = new ProviderList(dynamicList3, stableList3);
        Provider itemProvider3 = PlacementStateNames.fromSet(listProvider3, 18);
        // Must be set before queueProvider, which takes itemProvider3 directly.
        this.bufferProvider = itemProvider3;

        Provider handlerDependencyLocal = this.appModule.handlerDependency;
        Provider transformedHandlerProviderB = DoubleCheck.provider(
                new ProviderMapper(this.connector, handlerDependencyLocal, 24)
        );

        ProviderMapper transformedPipelineProviderC = new ProviderMapper(
                transformedHandlerProviderB,
                normalRenderer,
                9
        );

        List dynamicList4 = new ArrayList(1);
        List stableList4 = new ArrayList(1);
        ProviderCollection bindingOutput4 = this.bindings.auxiliaryExtras;
        stableList4.add(bindingOutput4);
        ProviderMapper handlerOutput4 = transformedPipelineProviderC;
        dynamicList4.add(handlerOutput4);

        ProviderList listProvider4 = new ProviderList(dynamicList4, stableList4);
        DoubleCheck.provider(
                new ValueWrapper(listProvider4, 1)
        );

        Provider sdkConfigMappedB = PlacementStateNames.bind(
                this.schedulerProvider,
                this.appModule.sharedProvider,
                22
        );

        List dynamicList5 = new ArrayList(1);
        List stableList5 = new ArrayList(1);
        ProviderCollection bindingOutput5 = this.bindings.filterExtras;
        stableList5.add(bindingOutput5);
        Provider itemTypeProvider5 = sdkConfigMappedB;
        dynamicList5.add(itemTypeProvider5);

        ProviderList listProvider5 = new ProviderList(dynamicList5, stableList5);
        // Caches a ValueWrapper over filterExtras and one scheduler bind; RootFactory receives
        // filterProvider as its final argument.
        this.filterProvider = DoubleCheck.provider(
                new ValueWrapper(listProvider5, 0)
        );

        Provider itemSourceD = PlacementStateNames.bind(
                this.schedulerProvider,
                this.appModule.sharedProvider,
                19
        );

        ProviderMapper transformedPipelineProviderD = new ProviderMapper(
                transformedItemProviderA,
                normalRenderer,
                7
        );

        List dynamicList6 = new ArrayList(2);
        List stableList6 = new ArrayList(1);
        ProviderCollection contentRenderer6 = this.bindings.queueExtras;
        stableList6.add(contentRenderer6);
        Provider itemTypeProvider6Main = itemSourceD;
        dynamicList6.add(itemTypeProvider6Main);
        dynamicList6.add(transformedPipelineProviderD);

        ProviderList listProvider6 = new ProviderList(dynamicList6, stableList6);
        Provider itemProvider6 = PlacementStateNames.fromSet(listProvider6, 23);

        // Combines connector with the buffer list node (itemProvider3) and the queue list node
        // (itemProvider6); two QueueFactory nodes, with 0 and 1, wrap it for the pipeline and
        // composite grouped lists.
        Provider sourceWithDependencies = DoubleCheck.provider(
                new CombinedProvider(
                        this.connector,
                        itemProvider3,
                        itemProvider6,
                        9
                )
        );
        this.queueProvider = sourceWithDependencies;

        QueueFactory queueSource = new QueueFactory(sourceWithDependencies, 0);

        // Second ProviderFactory2 over the same cached sessionSource; it differs from
        // sessionWrapped only in its last argument, 2 instead of 1.
        Provider bufferSourceOutput = DoubleCheck.provider(
                new ProviderFactory2(sessionSource, 2)
        );

        ProviderMapper stateViewLikeProvider = new ProviderMapper(this.engineProvider, normalRenderer, 14);

        // Pipeline list: six single entries (pipelineHead, pipelineBody, pipelineTail,
        // pipelineFooter, bufferSourceOutput, the mapped engine) and four grouped (pipelineGroup,
        // pipelineExtras, pipelineOverrides, queueSource).
        List dynamicList7 = new ArrayList(6);
        List stableList7 = new ArrayList(4);
        Provider bufferSourceInput = this.bindings.pipelineHead;
        dynamicList7.add(bufferSourceInput);
        Provider bufferSourceInput1 = this.bindings.pipelineBody;
        dynamicList7.add(bufferSourceInput1);
        Provider bufferSourceInput2 = this.bindings.pipelineTail;
        dynamicList7.add(bufferSourceInput2);
        ProviderGroup bindingOutput7_1 = this.bindings.pipelineGroup;
        stableList7.add(bindingOutput7_1);
        ProviderCollection bindingOutput7_2 = this.bindings.pipelineExtras;
        stableList7.add(bindingOutput7_2);
        ProviderCollection bindingOutput7_3 = this.bindings.pipelineOverrides;
        stableList7.add(bindingOutput7_3);
        Provider itemSourceBindingOutput = this.bindings.pipelineFooter;
        dynamicList7.add(itemSourceBindingOutput);
        stableList7.add(queueSource);
        dynamicList7.add(bufferSourceOutput);
        dynamicList7.add(stateViewLikeProvider);

        ProviderList listProvider7 = new ProviderList(dynamicList7, stableList7);
        Provider itemProvider7 = PlacementStateNames.fromSet(listProvider7, 21);
        this.pipelineProvider = itemProvider7;

        // Reads listenerProvider, so the listener list must be built before this step.
        Provider mappedItemProvider = DoubleCheck.provider(
                new MappedProvider(this.listenerProvider, 15)
        );

        ProviderFactory2 mappedItemProviderKey = new ProviderFactory2(mappedItemProvider, 0);

        Provider mappedItemProviderIndex = PlacementStateNames.bind(
                this.schedulerProvider,
                this.appModule.sharedProvider,
                20
        );

        Provider sourceWithSlot = mappedItemProviderIndex;
        ProviderFactory2 handlerOutputWithSourceSlot = mappedItemProviderKey;

        // The handler list has the keyed listener mapping and one scheduler bind as single
        // entries, and handlerExtras as its only grouped entry.
        List dynamicList8 = new ArrayList(2);
        List stableList8 = new ArrayList(1);
        ProviderCollection bindingOutput8 = this.bindings.handlerExtras;
        stableList8.add(bindingOutput8);
        dynamicList8.add(handlerOutputWithSourceSlot);
        dynamicList8.add(sourceWithSlot);

        ProviderList listProvider8 = new ProviderList(dynamicList8, stableList8);
        Provider itemProvider8 = PlacementStateNames.fromSet(listProvider8, 24);
        this.handlerProvider = itemProvider8;

        // Collections.emptyList returns a shared immutable list, so this ProviderList has no
        // single entries and only standaloneExtras grouped.
        List emptyList = Collections.emptyList();
        List stableList9 = new ArrayList(1);
        ProviderCollection bindingOutput9 = this.bindings.standaloneExtras;
        stableList9.add(bindingOutput9);
        ProviderList listProvider9 = new ProviderList(emptyList, stableList9);
        DoubleCheck.provider(
                new ValueWrapper(listProvider9, 3)
        );

        Provider filteredListProvider0 = PlacementStateNames.pair(
                this.streamProvider,
                normalRenderer,
                this.sinkProvider,
                12
        );

        List dynamicList10 = new ArrayList(1);
        List emptyListB = Collections.emptyList();
        dynamicList10.add(filteredListProvider0);
        ProviderList listProvider10 = new ProviderList(dynamicList10, emptyListB);

        DoubleCheck.provider(
                new MappedProvider(listProvider10, 26)
        );

        Provider filteredListProviderB = PlacementStateNames.bind(
                this.schedulerProvider,
                this.appModule.sharedProvider,
                17
        );

        ProviderMapper transformedPipelineProviderE = new ProviderMapper(this.engineProvider, normalRenderer, 12);

        List dynamicList11 = new ArrayList(2);
        List stableList11 = new ArrayList(1);
        ProviderCollection bindingOutput11 = this.bindings.listExtras;
        stableList11.add(bindingOutput11);
        Provider itemTypeProvider11 = filteredListProviderB;
        dynamicList11.add(itemTypeProvider11);
        dynamicList11.add(transformedPipelineProviderE);

        ProviderList listProvider11 = new ProviderList(dynamicList11, stableList11);

        ListWrapper concatenatedProvider = new ListWrapper(listProvider11);

        Provider filteredListProviderC = PlacementStateNames.pair(
                this.streamProvider,
                normalRenderer,
                this.sinkProvider,
                11
        );

        List dynamicList12 = new ArrayList(1);
        List emptyListC = Collections.emptyList();
        dynamicList12.add(filteredListProviderC);
        ProviderList listProvider12 = new ProviderList(dynamicList12, emptyListC);
        Provider engineDependency = this.appModule.engineDependency;
        DoubleCheck.provider(
                new ComposedProvider(
                        concatenatedProvider,
                        listProvider12,
                        normalRenderer,
                        engineDependency,
                        6
                )
        );

        // Wraps the same queueProvider as queueSource, with 1 instead of 0.
        QueueFactory queueSourceB = new QueueFactory(this.queueProvider, 1);

        Provider continuousListProvider = PlacementStateNames.pair(
                this.repositoryProvider,
                normalRenderer,
                this.configProvider,
                5
        );

        // Only grouped entries here: compositeExtras, the queue wrapper and another
        // repository/config pair.
        List emptyListD = Collections.emptyList();
        List stableList13 = new ArrayList(3);
        ProviderCollection bindingOutput13 = this.bindings.compositeExtras;
        stableList13.add(bindingOutput13);
        stableList13.add(queueSourceB);
        stableList13.add(continuousListProvider);
        ProviderList listProvider13 = new ProviderList(emptyListD, stableList13);

        // bindings.sessionInput is read here and again for observerChain and bufferedObserver, and
        // it was also the first input to sessionSource.
        Provider pipelineWithMapper = this.bindings.sessionInput;
        Provider composite = DoubleCheck.provider(
                new CombinedProvider(
                        pipelineWithMapper,
                        listProvider13,
                        this.connector,
                        17
                )
        );

        Provider observedPipeline = this.bindings.sessionInput;
        Provider observerChain = DoubleCheck.provider(
                new ObserverFactory(
                        this.memoryStore,
                        observedPipeline,
                        this.appModule.environment,
                        this.connector,
                        this.appModule.observerStore,
                        1
                )
        );

        Provider inputPipeline = this.bindings.sessionInput;
        // Takes localStore and the cached observerChain. RootFactory also takes observerChain
        // directly, and because of DoubleCheck both paths get the same observer object.
        Provider bufferedObserver = DoubleCheck.provider(
                new BufferFactory(
                        this.localStore,
                        inputPipeline,
                        observerChain,
                        1
                )
        );

        List emptyListE = Collections.emptyList();
        List stableList14 = new ArrayList(1);
        ProviderCollection bindingOutput14 = this.bindings.dynamicExtras;
        stableList14.add(bindingOutput14);
        ProviderList listProvider14 = new ProviderList(emptyListE, stableList14);
        // Its only grouped entry is dynamicExtras.
        Provider dynamicTypeProvider = PlacementStateNames.fromSet(
                listProvider14,
                25
        );

        Provider objectProvider0 = this.bindings.rootObjects;

        Provider itemProvider14 = this.bindings.rootItems;

        // Built last because its seventeen arguments include the observer, listener, handler,
        // repository and filter fields and the composite and observer locals; their order must
        // match RootFactory's constructor.
        this.rootProvider = DoubleCheck.provider(
                new RootFactory(
                        this.observerProvider, this.listenerProvider,
                        objectProvider0, this.handlerProvider,
                        itemProvider14, this.appModule.sharedProvider,
                        composite, this.repositoryProvider,
                        bufferedObserver, observerChain,
                        this.appModule.runtimeProvider, dynamicTypeProvider,
                        this.appModule.streamDependency, this.appModule.handlerDependency,
                        this.appModule.filterDependency, this.appModule.settingsProvider,
                        this.filterProvider
                )
        );
    }

}

package unnamed;

import android.content.Context;

public final class ComponentBuilder {
   public Context context;
   public String name;
   public ComponentOptions config;
   public final AppGraph module;

   public ComponentBuilder(AppGraph appGraph) {
      this.module = appGraph;
   }

   public final AdRequestProcessor build() {
      AdsSdk.requireValue(Context.class, this.context);
      AdsSdk.requireValue(String.class, this.name);
      AdsSdk.requireValue(ComponentOptions.class, this.config);
      Context context = this.context;
      String name = this.name;
      ComponentOptions options = this.config;
      AdRequestProcessor processor = new AdRequestProcessor();
      processor.url = processor;
      processor.queue = this.module;
      processor.context = ContextProvider.of(context);
      processor.cache = ContextProvider.of(options);
      processor.settingsSource = ContextProvider.of(name);
      processor.eventNames = CursorColumnReader.forKey(((AppGraph)processor.queue).sharedProvider, 21);
      Provider2 dataProvider = ((AppGraph)processor.queue).dataProvider;
      Provider2 enabled = ProviderFactory.wrap(new KeyedProvider(dataProvider, 2));
      processor.enabled = enabled;
      Provider2 contextSource = (Provider2)processor.context;
      AppGraph graph = (AppGraph)processor.queue;
      Provider2 hostProvider = graph.hostProvider;
      ContextProvider applicationProvider = graph.applicationProvider;
      Provider2 eventNames = (Provider2)processor.eventNames;
      ExecutorScope executorScope = AdsSdk.executorScope;
      Provider2 resultRef = ProviderFactory.wrap(new CombinedProvider(contextSource, hostProvider, applicationProvider, eventNames, enabled, executorScope, 7));
      processor.resultRef = resultRef;
      Provider2 contextInput = (Provider2)processor.context;
      Provider2 cacheInput = (Provider2)processor.cache;
      Provider2 settingsInput = (Provider2)processor.settingsSource;
      Provider2 eventNameInput = (Provider2)processor.eventNames;
      Provider2 enabledInput = (Provider2)processor.enabled;
      TimeSource timeSource = ((AppGraph)processor.queue).timeSource;
      processor.listeners = ProviderFactory.wrap(new AggregateProvider(contextInput, cacheInput, settingsInput, resultRef, eventNameInput, enabledInput, timeSource, 7));
      return processor;
   }
}

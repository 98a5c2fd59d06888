/*
 * Assembles an AdRequestProcessor from a context, a name and a ComponentOptions, which are set on
 * the public fields beforehand and each checked by requireValue when build runs. build wraps the
 * three values as providers, then wires memoized providers from the shared AppGraph. These are an
 * enabled provider, a result provider combining the inputs, and a listeners provider built on top
 * of the result. Each build returns a new processor with its own memoized providers.
 */
package unnamed;
import javax.inject.Provider;
import dagger.internal.DoubleCheck;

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
      // The processor refers to itself through this field. queue must hold the graph before the
      // casts that follow read its providers.
      processor.url = processor;
      processor.queue = this.module;
      processor.context = ContextProvider.of(context);
      processor.cache = ContextProvider.of(options);
      processor.settingsSource = ContextProvider.of(name);
      processor.eventNames = CursorColumnReader.forKey(((AppGraph)processor.queue).sharedProvider, 21);
      Provider dataProvider = ((AppGraph)processor.queue).dataProvider;
      // DoubleCheck wraps each provider so its value is created once and then reused. enabled and
      // resultRef are built before listeners because each is an input to the next.
      Provider enabled = DoubleCheck.provider(new KeyedProvider(dataProvider, 2));
      processor.enabled = enabled;
      Provider contextSource = (Provider)processor.context;
      AppGraph graph = (AppGraph)processor.queue;
      Provider hostProvider = graph.hostProvider;
      ContextProvider applicationProvider = graph.applicationProvider;
      Provider eventNames = (Provider)processor.eventNames;
      ExecutorScope executorScope = AdsSdk.executorScope;
      Provider resultRef = DoubleCheck.provider(new CombinedProvider(contextSource, hostProvider, applicationProvider, eventNames, enabled, executorScope, 7));
      processor.resultRef = resultRef;
      Provider contextInput = (Provider)processor.context;
      Provider cacheInput = (Provider)processor.cache;
      Provider settingsInput = (Provider)processor.settingsSource;
      Provider eventNameInput = (Provider)processor.eventNames;
      Provider enabledInput = (Provider)processor.enabled;
      TimeSource timeSource = ((AppGraph)processor.queue).timeSource;
      processor.listeners = DoubleCheck.provider(new AggregateProvider(contextInput, cacheInput, settingsInput, resultRef, eventNameInput, enabledInput, timeSource, 7));
      return processor;
   }
}

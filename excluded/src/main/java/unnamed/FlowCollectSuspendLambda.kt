/*
 * Forwards its three arguments unchanged to FlowOperators.collectWith and returns its result.
 */
package unnamed

@Suppress("unused")
suspend fun collectFlow(collector: AppComponents<*>, action: AuthProviderHolder<Any?>, changeValue: Function2<Any?, Any?, Any?>) = FlowOperators.collectWith(collector, action, changeValue)

/*
 * Collects the initializer's consent flow into a ConsentFlowCollector, suspending until the flow
 * completes.
 */
package unnamed

suspend fun collectFlow(initializer: AdsInitializer) {
    val flow = (initializer.consentReader as ConsentManager).consentFlow
    val consentCollector =
        ConsentFlowCollector(initializer, null)
    flow.collect(consentCollector)
}

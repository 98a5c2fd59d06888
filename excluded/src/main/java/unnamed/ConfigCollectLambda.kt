/*
 * Passes the collector and the collected value on to the owner's handler.
 */
package unnamed

internal suspend fun collectConfig(owner: SuspendOwner, input: FlowCollector2, value: Any?)
{
	owner.handler(input, value)
}

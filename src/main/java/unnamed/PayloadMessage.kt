/*
 * Operation outcome carrying an optional id and an untyped payload map.
 */
package unnamed

class PayloadMessage(override val id: String?, val payload: Map<*, *>) : OperationOutcome

/*
 * Wraps an ActionBlock as a suspend TaskScope lambda that calls execute with it.
 */
package unnamed

fun ActionRunner.runSuspendAction(block: ActionBlock): suspend TaskScope.() -> Unit = { execute(block) }

/*
 * Turns processor.process() into a suspend block on a CoroutineScope.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

fun processorBlock(processor: Processor): suspend CoroutineScope.() -> Unit = {
    processor.process()
}

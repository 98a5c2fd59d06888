/*
 * Short name for a producer scope whose channel accepts any value, null included.
 */
package unnamed

import kotlinx.coroutines.channels.ProducerScope

typealias ProducerChannel = ProducerScope<Any?>

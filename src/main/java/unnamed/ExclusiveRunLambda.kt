/*
 * Sets the holder's inProgress flag while the scroll block runs, clearing it even when the block
 * throws.
 */
package unnamed

import androidx.compose.foundation.gestures.ScrollScope

internal suspend fun runExclusive(holder: FlagHolder, receiver: ScrollScope, block: (suspend (ScrollScope) -> Unit))
{
	holder.inProgress.value = true
	try
	{
		block(receiver)
	}
	finally
	{
		holder.inProgress.value = false
	}
}

package unnamed

import androidx.compose.foundation.gestures.ScrollScope as CoroutineReceiver

internal suspend fun runExclusive(holder: FlagHolder, receiver: CoroutineReceiver, block: (suspend (CoroutineReceiver) -> Unit))
{
	// The flag is cleared in finally, so it resets even when the block throws or is cancelled.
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

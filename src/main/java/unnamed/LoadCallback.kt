package unnamed

import androidx.compose.runtime.MutableState
import androidx.emoji2.text.EmojiCompat

/**
 * Completes the state handed out by [PermissionRequester.getPermissionStatus] while loading was
 * still running, and stores the final outcome in the requester.
 */
class LoadCallback(
    private val loaded: MutableState<Boolean>,
    private val owner: PermissionRequester,
) : EmojiCompat.InitCallback() {

    override fun onInitialized() {
        loaded.value = true
        owner.result = ConstantState(true)
    }

    override fun onFailed(throwable: Throwable?) {
        owner.result = ConstantState(false)
    }
}

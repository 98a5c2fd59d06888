package unnamed

import com.telsanex.bliss.ui.reader.ReaderActivity

class ReaderActivityCoroutine(
    private val activity: ReaderActivity
) {
    suspend fun invoke() {
        // The block runs only while the activity is at least resumed.
        ChangedBits.runWhenInState(activity, LifecycleState.RESUMED, ReaderActivityBlock(activity, null))
    }
}

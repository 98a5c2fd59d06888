package unnamed

import android.content.Intent
import androidx.work.impl.model.WorkGenerationalId

/**
 * Writes a work id into an intent under the extra keys the work library's system alarm service
 * reads it back from.
 */
object WorkIdExtras {
    @JvmStatic
    fun writeWorkGenerationalId(intent: Intent, id: WorkGenerationalId): Intent =
        intent.putExtra("KEY_WORKSPEC_ID", id.workSpecId)
            .putExtra("KEY_WORKSPEC_GENERATION", id.generation)
}

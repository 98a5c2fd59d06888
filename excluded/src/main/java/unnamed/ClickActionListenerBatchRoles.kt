package unnamed

import android.view.View
import android.widget.RelativeLayout

/**
 * ClickActionListener's kinds 0 and 1, moved out of it line for line with their constructor: the
 * clicks of the Batch SDK's in-app message views (com.batch.android.f0.a and f0.d with a d0.e
 * action). No file constructs a ClickActionListener with them (BookmarkCellFactory builds kind 2),
 * and the Batch stand-in holds none of these classes. Out of the build.
 */
internal class ClickActionListenerBatchRoles {
    val kind: Int
    val target: View?
    val action: Any
    val titleRes: Int

    /**
     * Only kind 0 or 1 suits this constructor: any other value reaches the TextView branch and
     * fails the cast.
     */
    constructor(target: RelativeLayout, titleRes: Int, action: com.batch.android.d0.e, kind: Int) {
        this.kind = kind
        this.target = target
        this.titleRes = titleRes
        this.action = action
    }

    fun onClick(view: View?) {
        when (kind) {
            // Kinds 0 and 1 cast target to different types, so target must match the given kind.
            0 -> {
                com.batch.android.f0.a.c(
                    target as com.batch.android.f0.a,
                    titleRes,
                    action as com.batch.android.d0.e,
                    view
                )
            }
            1 -> {
                com.batch.android.f0.d.a(
                    target as com.batch.android.f0.d,
                    titleRes,
                    action as com.batch.android.d0.e,
                    view
                )
            }
        }
    }
}

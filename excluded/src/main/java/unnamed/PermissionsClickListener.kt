/*
 * Dialog click listener that, whichever button is pressed, passes the captured user id,
 * permissions, token and dates to the owning dialog's completeAuthorization.
 */
package unnamed

import android.content.DialogInterface
import java.util.Date

class PermissionsClickListener(
    val owner: PermissionsDialog,
    val userId: String,
    val permissions: ScoredList,
    val accessToken: String,
    val issueDate: Date?,
    val expiryDate: Date?
) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface?, i: Int) {
        owner.completeAuthorization(
            userId,
            permissions,
            accessToken,
            issueDate,
            expiryDate
        )
    }
}

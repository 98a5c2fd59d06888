package unnamed

import android.app.Activity
import android.view.View
import com.google.android.material.snackbar.Snackbar

/** Shows the messages that the screens are handed (PlanListener.showMessage). */
object ViewUtils {

    /** Shows the label of [message] (a MultiTypeHolder of kind 27) in a snackbar over [root], above [anchor] when there is one. */
    @JvmStatic
    fun showMessage(activity: Activity, root: View, anchor: View?, message: MultiTypeHolder, data: AccountDataHolder) {
        Snackbar.make(root, message.store.toString(), Snackbar.LENGTH_LONG).setAnchorView(anchor).show()
    }
}

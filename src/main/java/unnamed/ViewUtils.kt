package unnamed

import android.app.Activity
import android.view.View
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.snackbar.Snackbar

/** Shows the messages that the screens are handed (PlanListener.showMessage). */
object ViewUtils {

    /** Shows the label of [message] (a MultiTypeHolder of kind 27) in a snackbar over [root], above [anchor] when there is one. */
    @JvmStatic
    fun showMessage(activity: Activity, root: View, anchor: View?, message: MultiTypeHolder, data: AccountDataHolder) {
        Snackbar.make(root, message.store.toString(), Snackbar.LENGTH_LONG).setAnchorView(anchor).show()
    }

    /** The mask of the window inset types that are set: IME, status bars, navigation bars, caption bar, system gestures, mandatory system gestures, tappable element, display cutout. */
    @JvmStatic
    fun insetTypes(
        ime: Boolean, statusBars: Boolean, navigationBars: Boolean, captionBar: Boolean,
        systemGestures: Boolean, mandatorySystemGestures: Boolean, tappableElement: Boolean, displayCutout: Boolean,
    ): Int {
        var types = 0
        if (ime) types = types or WindowInsetsCompat.Type.ime()
        if (statusBars) types = types or WindowInsetsCompat.Type.statusBars()
        if (navigationBars) types = types or WindowInsetsCompat.Type.navigationBars()
        if (captionBar) types = types or WindowInsetsCompat.Type.captionBar()
        if (systemGestures) types = types or WindowInsetsCompat.Type.systemGestures()
        if (mandatorySystemGestures) types = types or WindowInsetsCompat.Type.mandatorySystemGestures()
        if (tappableElement) types = types or WindowInsetsCompat.Type.tappableElement()
        if (displayCutout) types = types or WindowInsetsCompat.Type.displayCutout()
        return types
    }
}

/*
 * Binds a view and its v60 tree to the system AutofillManager, failing at construction if the
 * service is unavailable.
 */
package unnamed

import android.view.View
import android.view.autofill.AutofillManager

class AutofillViewWrapper(val view: View, val autofillTree: v60) : q60 {
    val autofillManager: AutofillManager =
        view.context.getSystemService(AutofillManager::class.java)
            ?: error("Autofill service could not be located.")

    init {
        c4.o(view)
    }
}

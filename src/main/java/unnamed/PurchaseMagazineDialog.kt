package unnamed

import android.app.Dialog
import kotlinx.coroutines.Job

/** The magazine purchase dialog as its click and dismiss listeners see it. */
interface PurchaseMagazineDialog {
    /** The screen that opened the dialog; cleared when the dialog is dismissed. */
    var presenter: Any?

    /** The issue that the dialog offers to buy. */
    val magazine: Issue

    val loadJob: Job?

    val dialog: Dialog?
}

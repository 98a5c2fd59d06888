package unnamed

import android.content.Context
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.telsanex.kiosque.tvgrandeschaines.R

/** The dialog that asks the user of a profile step to sign in again. */
object ReloginDialogs {
    /** Shows it over [holder], which keeps it (its shown state is saved); confirming opens sign-in. */
    fun show(holder: NavigatorHolder, context: Context) {
        holder.reloginDialog = MaterialAlertDialogBuilder(context)
            .setTitle(R.string.pmc_relogin_dialog_title)
            .setMessage(R.string.pmc_relogin_dialog_message)
            .setPositiveButton(R.string.pmc_relogin_dialog_action) { _, _ -> holder.openProfile() }
            .setNegativeButton(R.string.pmc_cancel, null)
            .show()
    }
}

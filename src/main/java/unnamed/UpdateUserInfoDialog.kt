package unnamed

import android.content.Context
import android.view.LayoutInflater
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * The profile screen's dialog of the user's first name, last name and nickname (layout
 * pmc_dialog_update_userinfo): onCreate builds it and its binding, which the screen fills before
 * show. Its Modifier button hands the typed names to the screen, which saves them.
 */
class UpdateUserInfoDialog(private val context: Context, @LayoutRes private val layoutRes: Int) {
    var dialog: AlertDialog? = null
        private set

    var binding: PmcDialogUpdateUserinfoBinding? = null
        private set

    private var listener: AccountFragment? = null

    fun setListener(listener: AccountFragment) {
        this.listener = listener
    }

    fun onCreate() {
        val view = LayoutInflater.from(context).inflate(layoutRes, null, false)
        binding = PmcDialogUpdateUserinfoBinding.bind(view)
        dialog = MaterialAlertDialogBuilder(context)
            .setView(view)
            .setPositiveButton(com.telsanex.kiosque.tvgrandeschaines.R.string.pmc_modify) { _, _ ->
                binding?.run { listener?.updateUserInfo(firstNameInput.text.toString(), lastNameInput.text.toString(), nicknameInput.text.toString()) }
            }
            .setNegativeButton(com.telsanex.kiosque.tvgrandeschaines.R.string.pmc_cancel, null)
            .create()
    }

    fun show() {
        dialog?.show()
    }
}

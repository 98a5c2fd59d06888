package unnamed

import android.content.Context
import android.view.LayoutInflater
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * The profile screen's dialog of the user's first name, last name and nickname (layout
 * pmc_dialog_update_userinfo): onCreate builds it and its binding, which the screen fills before
 * show. No file holds a save of the edited names, so it only closes.
 */
class UpdateUserInfoDialog(private val context: Context, @LayoutRes private val layoutRes: Int) {
    var dialog: AlertDialog? = null
        private set

    var binding: PmcDialogUpdateUserinfoBinding? = null
        private set

    private var listener: Fragment? = null

    fun setListener(listener: Fragment) {
        this.listener = listener
    }

    fun onCreate() {
        val view = LayoutInflater.from(context).inflate(layoutRes, null, false)
        binding = PmcDialogUpdateUserinfoBinding.bind(view)
        dialog = MaterialAlertDialogBuilder(context)
            .setView(view)
            .setNegativeButton(com.telsanex.kiosque.tvgrandeschaines.R.string.pmc_cancel, null)
            .create()
    }

    fun show() {
        dialog?.show()
    }
}

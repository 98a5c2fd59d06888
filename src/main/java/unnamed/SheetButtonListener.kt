package unnamed

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment
import tv.zenbetix.contact.ui.ContactActivity

/**
 * A button of the other version's help sheet; [kind] picks it. Each closes the sheet first.
 * 0: the publisher's other apps in the store; 1: the contact form set up by the sheet.
 */
class SheetButtonListener(
    @JvmField val kind: Int,
    @JvmField val fragment: Fragment,
    @JvmField val dialog: Dialog
) : View.OnClickListener {

    override fun onClick(v: View) {
        dialog.dismiss()
        val context = v.context
        when (kind) {
            0 -> {
                val label = context.applicationInfo.loadLabel(context.packageManager)
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + Uri.encode(label.toString())))
                if (intent.resolveActivity(context.packageManager) != null) context.startActivity(intent)
            }
            1 -> context.startActivity(Intent(context, ContactActivity::class.java))
        }
    }
}

/*
 * On a tap, stores the tapped row's item in ContactState.subject before starting the form screen
 * for a result, so the subject is set when the form opens.
 */
package contact.sdk.core.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.AdapterView
import android.widget.ListView
import contact.sdk.core.ContactState
import tv.zenbetix.contact.ui.FormActivity

/** Stores the tapped subject and opens the form for it with request code 1. */
class SubjectClickListener(
    private val list: ListView,
    private val activity: Activity
) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The cast fails with ClassCastException if the list holds anything but strings.
        ContactState.subject = list.getItemAtPosition(position) as String
        activity.startActivityForResult(Intent(activity, FormActivity::class.java), 1)
    }
}

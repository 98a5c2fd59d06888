/*
 * Shows the contact subjects loaded from the server as a list, and hands taps on that list to
 * SubjectClickListener. onCreate binds an empty adapter, stores this activity in
 * ContactState.activeContactView through a weak reference, shows the spinner and starts loadForm
 * with a ContactLoadCallback. showResult later hides the spinner, uses the label as the title and
 * replaces the list with the messages. A RESULT_OK for request code 1 closes this screen too.
 */
package tv.zenbetix.contact.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.Toast
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashMap
import contact.sdk.core.ContactLoadCallback
import contact.sdk.core.ContactState
import contact.sdk.core.ContactView
import contact.sdk.core.R
import contact.sdk.core.ui.SubjectClickListener
import tv.zenbetix.contact.data.models.APIResult

class ContactActivity : AppCompatActivity(), ContactView {

    /**
     * Assigned in onCreate before this activity is registered as the active view, so showResult
     * can always find it set.
     */
    lateinit var arrayAdapter: ArrayAdapter<String>

    private var cachedViews: HashMap<Int, View?>? = null


    //region Main view

    override fun showError(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    override fun showResult(result: APIResult) {
        progress.visibility = View.INVISIBLE

        title = result.label

        arrayAdapter.clear()
        arrayAdapter.addAll(result.messages)
        arrayAdapter.notifyDataSetChanged()
    }

    //endregion


    //region Lifecycle

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // FormActivity sets RESULT_OK after a message is sent; receiving it for request code 1
        // closes the subject list as well.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_contact)
        setSupportActionBar(toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        arrayAdapter = ArrayAdapter(this, R.layout.item_subject, ArrayList<String>())

        list.adapter = arrayAdapter
        list.onItemClickListener = SubjectClickListener(list, this)

        // The previous view's referent is cleared before this activity replaces it, so only the
        // newest screen is reachable from ContactState.
        ContactState.activeContactView?.clear()
        ContactState.activeContactView = WeakReference(this)

        progress.visibility = View.VISIBLE
        ContactState.restService.loadForm(ContactState.appId, ContactLoadCallback())
    }

    override fun onDestroy() {
        super.onDestroy()

        // Clears the referent so a load callback that arrives after destruction finds no view to
        // update.
        ContactState.activeContactView?.clear()
    }

    //endregion


    //region Menu

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item?.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    //endregion

    fun getCachedView(id: Int): View? {
        var r: View?

        if (cachedViews == null) {
            cachedViews = HashMap()

            r = findViewById<View>(id)
            cachedViews!![id] = r
        }
        else {
            r = cachedViews!![id]

            if (r == null) {
                r = findViewById<View>(id)
                cachedViews!![id] = r
            }
        }

        return r
    }

    /**
     * Every access goes through getCachedView; the non-null casts throw if the id is absent, while
     * toolbar is allowed to be null.
     */
    private val progress: ProgressBar get() = getCachedView(android.R.id.progress) as ProgressBar
    private val list: ListView get() = getCachedView(R.id.list) as ListView
    private val toolbar: Toolbar? get() = getCachedView(R.id.toolbar) as Toolbar?

}

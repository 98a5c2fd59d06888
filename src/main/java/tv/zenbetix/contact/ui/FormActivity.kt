/*
 * Collects a subject, a reply email and a message, and sends them together with app, device and
 * network details. onCreate registers this activity as ContactState.activeForm, takes the subject
 * from ContactState and prefills the author on first creation. The send menu item checks each
 * field in turn, builds a map of extra info, merges ContactState.extraInfo, serializes the map
 * with Gson and calls restService.sendForm with a SendCallback. The sending flag blocks further
 * requests until showError resets it, and onMessageSent returns RESULT_OK and closes the screen.
 */
package tv.zenbetix.contact.ui

import android.app.Activity
import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import android.telephony.TelephonyManager
import android.telephony.TelephonyManager.NETWORK_TYPE_1xRTT
import android.telephony.TelephonyManager.NETWORK_TYPE_CDMA
import android.telephony.TelephonyManager.NETWORK_TYPE_EDGE
import android.telephony.TelephonyManager.NETWORK_TYPE_EHRPD
import android.telephony.TelephonyManager.NETWORK_TYPE_EVDO_0
import android.telephony.TelephonyManager.NETWORK_TYPE_EVDO_A
import android.telephony.TelephonyManager.NETWORK_TYPE_EVDO_B
import android.telephony.TelephonyManager.NETWORK_TYPE_GPRS
import android.telephony.TelephonyManager.NETWORK_TYPE_HSDPA
import android.telephony.TelephonyManager.NETWORK_TYPE_HSPA
import android.telephony.TelephonyManager.NETWORK_TYPE_HSPAP
import android.telephony.TelephonyManager.NETWORK_TYPE_HSUPA
import android.telephony.TelephonyManager.NETWORK_TYPE_IDEN
import android.telephony.TelephonyManager.NETWORK_TYPE_LTE
import android.telephony.TelephonyManager.NETWORK_TYPE_UMTS
import android.util.Patterns
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import com.google.gson.Gson
import java.lang.ref.WeakReference
import java.util.HashMap
import contact.sdk.core.ContactState
import contact.sdk.core.FormView
import contact.sdk.core.R
import contact.sdk.core.SendCallback

class FormActivity : AppCompatActivity(), FormView {

    private var cachedViews: HashMap<Int, View?>? = null

    /**
     * Becomes true once a request has been issued; only showError sets it back to false, so
     * repeated send taps issue no new request while one is pending.
     */
    private var sending = false


    //region Main view

    override fun onMessageSent() {
        Toast.makeText(this, "Message envoyé", Toast.LENGTH_SHORT).show()

        // ContactActivity finishes itself when it receives RESULT_OK for request code 1.
        setResult(Activity.RESULT_OK, Intent())
        finish()
    }

    override fun showError(message: String) {
        // Lets the user correct the input and send again, because the next valid tap will build a
        // new request.
        sending = false
        frameProgress.visibility = View.GONE

        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    //endregion


    //region Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_form)
        setSupportActionBar(toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        ContactState.activeForm?.clear()
        ContactState.activeForm = WeakReference(this)

        // The subject is not typed here; it comes from ContactState, yet validation still checks
        // that it is not blank.
        subject.text = ContactState.subject

        // Only on first creation: after recreation the fields restore their own state, and the
        // prefill must not overwrite what the user typed. Focus moves to the message because the
        // author is already filled.
        if (savedInstanceState == null) {
            val curAuthor = ContactState.author
            if (curAuthor != null) {
                author.setText(curAuthor)
                content.requestFocus()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.contact_form, menu)

        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()

        ContactState.activeForm?.clear()
    }

    //endregion


    //region Menu

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item?.itemId) {
            R.id.action_send -> {
                // Checks stop at the first failing field, so one tap marks at most one error; for
                // example, a blank subject hides an invalid email until a later tap.
                if (subject.text.isEmpty() || subject.text.isBlank()) {
                    subject.error = getString(R.string.error_contact_subject)
                }
                else if (author.text.isEmpty() || author.text.isBlank()) {
                    author.error = getString(R.string.error_contact_author)
                }
                else if (!Patterns.EMAIL_ADDRESS.matcher(author.text.toString()).matches()) {
                    author.error = getString(R.string.error_contact_author_invalid)
                }
                else if (content.text.isEmpty() || content.text.isBlank()) {
                    content.error = getString(R.string.error_contact_content)
                }
                else {
                    // Either field may hold focus, so the keyboard is hidden for both.
                    hideKeyboard(author)
                    hideKeyboard(content)

                    // The overlay is shown on every valid tap, including taps made while a request
                    // is already pending.
                    frameProgress.visibility = View.VISIBLE

                    // Only a tap made while no request is pending builds and sends one; other taps
                    // just keep the overlay visible.
                    if (!sending) {
                        // Collect extra info
                        val subjectText = subject.text.toString()
                        val authorText = author.text.toString()
                        val contentText = content.text.toString()

                        val serializer = Gson()
                        val jsonInfo = HashMap<String, String?>()

                        val packageInfo = packageManager.getPackageInfo(packageName, 0)
                        jsonInfo["app_package"] = packageInfo.packageName
                        jsonInfo["app_name"] = packageInfo.versionName
                        // The version code is turned into a string by concatenation, so 42 becomes
                        // "42".
                        jsonInfo["app_version"] = "" + packageInfo.versionCode

                        // A normal UI mode with a smallest width under 600dp counts as Phone; a
                        // 600dp device, or any other UI mode such as television, counts as Tablet.
                        val sw = resources.configuration.smallestScreenWidthDp
                        val uiModeManager = getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
                        jsonInfo["device_type"] = if (uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_NORMAL && sw < 600) {
                            "Phone"
                        }
                        else {
                            "Tablet"
                        }
                        jsonInfo["device_name"] = ""
                        jsonInfo["device_system"] = "Android"
                        jsonInfo["device_version"] = "" + Build.VERSION.SDK_INT
                        jsonInfo["device_model"] = "${Build.MODEL} (${Build.MANUFACTURER})"

                        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        val activeNetwork: NetworkInfo? = cm.activeNetworkInfo
                        // Yields "WIFI" for Wi-Fi, "4G", "3G" or "2G" according to the mobile
                        // subtype, "?" for any other connected type or subtype, and "-" when there
                        // is no active network or it is not connected.
                        val technology = if (activeNetwork?.isConnected == true) {
                            when {
                                activeNetwork.type == ConnectivityManager.TYPE_WIFI -> "WIFI"
                                activeNetwork.type == ConnectivityManager.TYPE_MOBILE ->
                                    when (activeNetwork.subtype) {
                                        NETWORK_TYPE_LTE -> "4G"
                                        NETWORK_TYPE_UMTS, NETWORK_TYPE_EVDO_0, NETWORK_TYPE_EVDO_A, NETWORK_TYPE_HSDPA,
                                        NETWORK_TYPE_HSUPA, NETWORK_TYPE_HSPA, NETWORK_TYPE_EVDO_B, NETWORK_TYPE_EHRPD,
                                        NETWORK_TYPE_HSPAP -> "3G"
                                        NETWORK_TYPE_GPRS, NETWORK_TYPE_EDGE, NETWORK_TYPE_CDMA, NETWORK_TYPE_1xRTT,
                                        NETWORK_TYPE_IDEN -> "2G"
                                        else -> "?"
                                    }
                                else -> "?"
                            }
                        }
                        else {
                            "-"
                        }
                        jsonInfo["network_technology"] = technology

                        val tm = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                        jsonInfo["network_provider"] = tm.networkOperatorName

                        // These entries are added last, so a key already collected above, such as
                        // device_type, takes the value from ContactState.extraInfo.
                        ContactState.extraInfo?.let { jsonInfo.putAll(it) }

                        // The whole map becomes one JSON object string, which sendForm receives as
                        // its extra-info argument next to the three form fields.
                        val jsonInfoString = serializer.toJson(jsonInfo).toString()

                        ContactState.restService.sendForm(
                            ContactState.appId,
                            jsonInfoString,
                            subjectText,
                            authorText,
                            contentText,
                            SendCallback())
                    }

                    // Also runs when a request was already pending, which leaves the flag true.
                    sending = true
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    //endregion


    fun hideKeyboard(view: View) {
        val inputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }


    /**
     * Memoizes findViewById per id in cachedViews, which is created on the first call; a stored
     * null is looked up again on each later call.
     */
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
     * Each of these properties resolves through getCachedView on every access; the casts throw
     * when an id is missing, except for the nullable toolbar.
     */
    private val frameProgress: FrameLayout get() = getCachedView(R.id.frame_progress) as FrameLayout
    private val subject: TextView get() = getCachedView(R.id.subject) as TextView
    private val author: EditText get() = getCachedView(R.id.author) as EditText
    private val content: EditText get() = getCachedView(R.id.content) as EditText
    private val toolbar: Toolbar? get() = getCachedView(R.id.toolbar) as Toolbar?

}

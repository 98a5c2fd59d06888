package com.telsanex.avengers.ui.account

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Activity
import android.os.Bundle
import android.os.Looper
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.navigation.NavigationBarView
import com.telsanex.avengers.StartHost
import com.telsanex.kiosque.tvgrandeschaines.R
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAccountManager
import servers.AccountServer
import servers.HostServer
import servers.Servers

/**
 * The device's account manager as a device keeps it: a new account's user data may hold keys
 * without a value (Robolectric's own shadow fails on them), which stay unset.
 */
@Implements(AccountManager::class)
class DeviceAccountManager : ShadowAccountManager() {
    @Implementation
    override fun addAccountExplicitly(account: Account, password: String?, userdata: Bundle?): Boolean =
        super.addAccountExplicitly(account, password, userdata?.let { data -> Bundle(data).apply { data.keySet().filter { data.getString(it) == null }.forEach(::remove) } })
}

/**
 * The app from its start, with its main screen, in a test class that runs with the servers
 * (ServersRunner): its account client calls the account server, AccountServer.
 */
class AccountScreens {
    val main: FragmentActivity

    init {
        val host = StartHost()
        host.startProviders()
        main = host.follow(print = false) as FragmentActivity
        // A crash fails the test, where the crash reporter's handler would end the whole run.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crash = e }
    }

    private var crash: Throwable? = null

    /**
     * Runs the main looper until [done] holds, while the program's calls are answered on their own
     * threads. With [timers], once the looper has nothing due, its clock moves on to the next task
     * that the program scheduled (a wait between two polls), never further.
     */
    fun until(timers: Boolean = false, done: () -> Boolean) {
        val looper = shadowOf(Looper.getMainLooper())
        for (step in 1..1500) {
            looper.idle()
            crash?.let { throw AssertionError("the app crashed", it) }
            if (done()) return
            Thread.sleep(20)
            if (timers && looper.isIdle) looper.runToNextTask()
        }
        assertTrue("the app did not reach the awaited state", done())
    }

    /** The screen that the main screen's navigation shows. */
    fun shown(): Fragment? =
        main.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single().childFragmentManager.primaryNavigationFragment

    /** Taps the Compte tab and returns the screen it shows. */
    fun accountTab(): Fragment {
        StartHost().find(main.window.decorView, NavigationBarView::class.java)!!.selectedItemId = R.id.graph_account
        shadowOf(Looper.getMainLooper()).idle()
        return shown()!!
    }

    /** Starts the activity that [from] started last, as the system does. */
    fun <T : Activity> follow(from: Activity, type: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity
        assertTrue("$intent", intent?.component?.className == type.name)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Hands the result of [started], which has finished, to [from], which started it for a result. */
    fun returnTo(from: Activity, started: Activity) {
        assertTrue(started.isFinishing)
        shadowOf(from).receiveResult(started.intent, shadowOf(started).resultCode, shadowOf(started).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The visible view of [root] that shows [text]. */
    fun withText(root: View, text: String): View? = when {
        root is TextView && root.isShown && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { withText(root.getChildAt(it), text) }
        else -> null
    }

    fun tap(root: View, text: String) {
        val view = withText(root, text)
        assertTrue("no \"$text\" on the screen", view != null)
        view!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun tap(activity: Activity, id: Int) {
        activity.findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun type(activity: Activity, id: Int, text: String) {
        activity.findViewById<TextView>(id).text = text
        shadowOf(Looper.getMainLooper()).idle()
    }

    companion object {
        /** The [section] of the servers' data file, which its server reads. */
        fun data(section: String): Map<*, *> = (HostServer.parseJson(Servers.dataFile.readText()) as Map<*, *>)[section] as Map<*, *>

        /** The account server of this test class, which keeps the mails that it sent. */
        val accountServer: AccountServer get() = Servers.running.getValue("api.account.example") as AccountServer

        /** The subject of [jwt], the account that it signs in. */
        fun subject(jwt: String?): Any? =
            (HostServer.parseJson(String(Base64.decode(jwt!!.split('.')[1], Base64.URL_SAFE))) as Map<*, *>)["sub"]

        /** A jwt whose subject is [subject] (its signature is not checked by the app). */
        fun jwt(subject: String): String {
            fun part(json: String) = Base64.encodeToString(json.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
            return part("""{"alg":"HS256"}""") + "." + part("""{"sub":"$subject"}""") + ".c2ln"
        }
    }
}

package com.telsanex.avengers

import android.app.Activity
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.navigation.NavigationBarView
import dagger.hilt.android.EntryPointAccessors
import java.time.Duration
import okhttp3.OkHttpClient
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import servers.Servers
import servers.ServersRunner
import unnamed.AppComponent

/**
 * The host of the README's start command, not a test (surefire's default names leave it out): under
 * Robolectric it starts the manifest's content providers and launches the manifest's launcher
 * activity through the manifest's Application, goes
 * on to each activity that the screen starts, and prints each screen's name and its visible texts.
 * On the screen that starts no other (the main screen), it taps each item of its navigation bar and
 * prints the screen that the item shows. The servers of stubs/servers run for it (ServersRunner).
 */
@RunWith(ServersRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class StartHost {

    @Test
    fun start() {
        println("servers: ${Servers.running.keys.joinToString()} (data: ${Servers.dataFile})")
        println("application: ${RuntimeEnvironment.getApplication().javaClass.name}")
        startProviders()
        follow(print = true)?.let { tabs(it) }
    }

    /**
     * Launches the launcher activity and follows each activity that a screen starts; returns the
     * screen that offers a navigation bar (the main screen), or null.
     */
    internal fun follow(print: Boolean): Activity? {
        val app = RuntimeEnvironment.getApplication()
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
        // The screens that are open, the last on top; a screen that starts nothing more and offers
        // no navigation bar is left as a user's back does, and the one below it goes on.
        val open = ArrayDeque<Activity>()
        var steps = 0
        while (steps++ < 8) {
            if (intent != null) {
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(intent.component!!.className) as Class<Activity>
                open.addLast(Robolectric.buildActivity(type, intent).setup().get())
            }
            val activity = open.lastOrNull() ?: break
            var next: Intent? = null
            // The screen's clock runs for up to 10 s, or until it starts another activity.
            for (step in 1..100) {
                next = shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity
                if (next != null) break
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            }
            if (intent != null && print) {
                println("screen: ${activity.javaClass.name}")
                texts(activity.window.decorView).forEach { println("  $it") }
            }
            if (next == null) {
                if (find(activity.window.decorView, NavigationBarView::class.java) != null) return activity
                if (print) println("back: ${activity.javaClass.name}")
                activity.finish()
                open.removeLast()
            }
            intent = next
        }
        return null
    }

    /**
     * Starts the manifest's content providers, as the system does when the process starts
     * (Robolectric leaves them out): Firebase's and androidx.startup's initializers run there.
     */
    internal fun startProviders() {
        val app = RuntimeEnvironment.getApplication()
        val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS)
        info.providers.orEmpty().sortedByDescending { it.initOrder }.forEach {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(it.name) as Class<ContentProvider>
            Robolectric.buildContentProvider(type).create(it)
        }
    }

    /** Taps each item of the screen's navigation bar and prints the destination it shows. */
    private fun tabs(activity: Activity) {
        val navView = find(activity.window.decorView, NavigationBarView::class.java) ?: return
        val menu = navView.menu
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            // The bar's item views carry their menu item's id.
            navView.findViewById<View>(item.itemId)?.performClick() ?: run { navView.selectedItemId = item.itemId }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            val host = (activity as? FragmentActivity)?.supportFragmentManager?.fragments
                ?.filterIsInstance<NavHostFragment>()?.firstOrNull()
            val shown = host?.childFragmentManager?.primaryNavigationFragment
            println("tab: ${item.title}: ${shown?.javaClass?.name ?: host?.navController?.currentDestination?.displayName}")
            settle { texts(shown?.view ?: activity.window.decorView) }.forEach { println("  $it") }
        }
    }

    /**
     * Runs the main looper until the program has had no call open and the screen's [texts] have
     * stayed the same for 200 turns in a row; returns the texts.
     */
    private fun settle(texts: () -> List<String>): List<String> {
        val client = EntryPointAccessors.fromApplication(RuntimeEnvironment.getApplication(), AppComponent::class.java)
            .settingsProvider.get() as OkHttpClient
        var shown = texts()
        var still = 0
        for (turn in 1..3000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
            val now = texts()
            still = if (now == shown && client.dispatcher.runningCallsCount() == 0) still + 1 else 0
            shown = now
            if (still == 200) break
        }
        return shown
    }

    internal fun <T : View> find(view: View, type: Class<T>): T? = when {
        type.isInstance(view) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type) }
        else -> null
    }

    internal fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        // A Compose screen's texts are in its semantics.
        view is RootForTest -> view.semanticsOwner.getAllSemanticsNodes(true)
            .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }
}

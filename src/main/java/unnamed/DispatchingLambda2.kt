/*
 * Runs one of many small build or lookup steps on a single untyped target, chosen by an integer
 * kind. invoke is the entry point: it handles simple kinds inline and hands grouped kinds to
 * listClassPathEntries, buildViewModel or buildScreen, which switch on the same kind again. Each
 * branch casts target to the type it needs, so kind and target must be paired when the object is
 * built.
 */
package unnamed
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import androidx.lifecycle.ViewModelProvider
import okhttp3.Connection
import okio.FileSystem
import okio.Path.Companion.toOkioPath
import okio.Path.Companion.toPath
import okio.openZip

import android.app.Activity
import android.net.Uri
import androidx.core.widget.ContentLoadingProgressBar
import com.telsanex.avengers.kiosk.ui.all.AllMagsFragment
import com.telsanex.avengers.news.detail.list.NewsDetailPagingFragment
import com.telsanex.avengers.ui.account.AvengerLoginFragment
import com.telsanex.avengers.ui.account.ProfileFragment
import com.telsanex.avengers.ui.favorites.FavoritesFragment
import com.telsanex.avengers.ui.settings.SettingsFragment
import com.telsanex.avengers.ui.splash.SplashActivity
import com.telsanex.bliss.ui.reader.ReaderActivity
import com.telsanex.kiosque.tvgrandeschaines.R
import java.io.File
import java.net.URI
import java.security.cert.X509Certificate
import java.util.Collections
import tv.zenbetix.adsmanager.cmp.ConsentActivity

/**
 * Both fields are fixed at construction, so every call on one instance takes the same branch and
 * rereads the target's current properties.
 */
class DispatchingLambda2(val kind: Int, val target: Any?) : Function0<Any?> {

    fun listClassPathEntries(): List<Any?> = when (kind) {
        // Kind 22 returns the peer certificates of the connection's handshake, each cast to
        // X509Certificate; the !! throws if there is no handshake.
        22 -> (target as Connection).handshake()!!.peerCertificates.map { it as X509Certificate }
        else -> {
            // Kind 23 reaches here and treats the target as a ClassLoader, collecting roots paired
            // with the FileSystem that reads them.
            val classLoader = target as ClassLoader
            val directoryRoots = Collections.list(classLoader.getResources(""))
                .mapNotNull {
                    // Only file-protocol URLs become directory roots; jar contents are found
                    // instead by the manifest scan below.
                    if (it.protocol == "file") FileSystem.SYSTEM to File(it.toURI()).toOkioPath() else null
                }

            val jarRoots = Collections.list(classLoader.getResources("META-INF/MANIFEST.MF"))
                .mapNotNull {
                    val s = it.toString()
                    if (!s.startsWith("jar:file:")) return@mapNotNull null
                    val i = s.lastIndexOf("!")
                    if (i == -1) return@mapNotNull null
                    // Dropping four characters removes the jar: prefix and cutting at the last !
                    // removes the entry, so jar:file:/lib/a.jar!/META-INF/MANIFEST.MF gives
                    // file:/lib/a.jar.
                    val zipPath = File(URI.create(s.substring(4, i))).toOkioPath()
                    val systemFileSystem = FileSystem.SYSTEM
                    val zipFileSystem = systemFileSystem.openZip(zipPath)
                    zipFileSystem to "/".toPath()
                }

            // Jar roots come before directory roots in the result.
            jarRoots + directoryRoots
        }
    }

    /**
     * invoke reaches this only for kinds 0, 2, 13, 14, 15 and 16; kind 16 falls to the else branch
     * and returns the fragment's own factory unchanged.
     */
    fun buildViewModel(): ViewModelProvider.Factory = when (kind) {
        0  -> (target as AllMagsFragment).let { ViewModelFactory5(1, it.brandTitleFactory, it.navArgs.providerName) }

        2  -> { val f = target as NewsDetailPagingFragment
                val tag           = f.sharedViewModel.tag
                val category      = f.sharedViewModel.category
                val showFavorites = f.sharedViewModel.showFavorites
                val sectionId     = f.sharedViewModel.sectionId
                TagViewModelFactory(sectionId, f.stateFactory, category, tag, showFavorites) }

        13 -> { val f = target as AllDateTitlePagerFragment
                val id   = f.titleId
                val year = f.year
                val name = f.name
                DateTitlePagerViewModelFactory(f.allDateTitlePagerFactory, id, year, name) }

        14 -> { val f = target as AllPmsPagerFragment; val year = f.year
                ViewModelFactory5(4, f.allPMSPagerViewModel, year) }

        15 -> { val a = target as ReaderActivity; val issue = a.issue
                ViewModelFactory5(6, a.viewModelFactory, issue) }

        else -> (target as ArticleFragment).viewModelFactory
    }

    /**
     * Reached for kinds 6 to 10; kind 10 falls to the splash branch, which uses the activity
     * itself rather than a fragment's context.
     */
    fun buildScreen(): ScreenEvent = when (kind) {
        6 -> ScreenEvent("account/home/not_connected", null, null, (target as AvengerLoginFragment).requireContext().findActivity())
        7 -> ScreenEvent("account",             null, null, (target as ProfileFragment).requireContext().findActivity())
        8 -> ScreenEvent("account/favorites",   null, null, (target as FavoritesFragment).requireContext().findActivity())
        9 -> ScreenEvent("account/settings",    null, null, (target as SettingsFragment).requireContext().findActivity())
        else -> ScreenEvent("splashscreen",     null, null, (target as SplashActivity).findActivity())
    }

    /**
     * Kinds with no branch, such as 3, 11 and 18, fall through to the Uri branch; a target of the
     * wrong type for its kind throws ClassCastException.
     */
    override fun invoke(): Any? = when (kind) {
        0  -> buildViewModel()

        1  -> (target as Activity).let { a ->
                    val intent = a.intent
                    // Kind 1 never returns null: a missing Intent and an Intent without extras
                    // each throw IllegalStateException with its own message.
                    val extras = if (intent != null) {
                        intent.extras
                            ?: throw IllegalStateException("Activity $a has null extras in $intent")
                    } else null
                    extras ?: throw IllegalStateException("Activity $a has a null Intent") }

        2  -> buildViewModel()

        4  -> { val h = target as CategoryFeedHolder; val f = h.factory as NewsSetupFactory
                NewsSetupRepositoryHolder(h.category, f.newsRepository, f.configRepository) }

        5  -> (target as CountProvider).count()

        6, 7, 8, 9, 10 -> buildScreen()

        12 -> (target as PreferencesOwner).context.defaultPreferences()

        13, 14, 15, 16 -> buildViewModel()

        17 -> (target as StorageModule).let { StorageRepository(LocalStorage(it.context, it.settings)) }

        19 -> (target as androidx.fragment.app.Fragment).requireContext().defaultPreferences()

        20 -> (target as PolymorphicSerializer<*>).descriptor

        21 -> (target as SerialDescriptor).hashCode()

        22, 23 -> listClassPathEntries()

        24 -> (target as ConsentActivity).findViewById<ContentLoadingProgressBar>(R.id.loadingInProgressView)

        else -> with((target as Uri).toString()) {
                    // Kinds above 24 land here. The URI text is cut to its first 255 characters,
                    // so a 300-character URI gives "?utm_medium=referral&utm_source=" followed by
                    // 255 characters.
                    val cut = if (length > 255) substring(0, 255) else this@with
                    "?%s=%s&%s=%s".format(
                        "utm_medium","referral","utm_source", cut
                    ) }
    }
}

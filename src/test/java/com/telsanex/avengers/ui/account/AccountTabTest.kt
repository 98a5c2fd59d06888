package com.telsanex.avengers.ui.account

import android.content.DialogInterface
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.telsanex.bliss.ui.devices.DeviceListFragment
import androidx.recyclerview.widget.RecyclerView
import com.telsanex.kiosque.tvgrandeschaines.R
import com.torvito.android.v4.TorviToActivity
import dagger.hilt.android.EntryPointAccessors
import java.security.MessageDigest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowDialog
import servers.ServersRunner
import unnamed.AccountHelper
import unnamed.AppComponent
import unnamed.BookmarkSyncManager
import unnamed.ServiceHolder
import unnamed.NavigationHelper

@RunWith(ServersRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(shadows = [DeviceAccountManager::class])
class AccountTabTest {

    /** The sample data's first account, which the account server signs in with its password. */
    private val claire = (AccountScreens.data("account")["accounts"] as List<*>).first() as Map<*, *>
    private val email = claire["email"] as String

    private val account: AccountHelper
        get() = EntryPointAccessors.fromApplication(RuntimeEnvironment.getApplication(), AppComponent::class.java).storageProvider.get() as AccountHelper

    /** Signs in from the Compte tab with an email and password, as the user does, and comes back to the tab. */
    private fun signIn(app: AccountScreens, who: Map<*, *> = claire) {
        val flow = emailScreen(app)
        app.tap(flow, R.id.connectWithPasswordBtn)
        app.type(flow, R.id.emailInput, who["email"] as String)
        app.type(flow, R.id.passwordInput, who["password"] as String)
        app.tap(flow, R.id.loginBtn)
        app.until { flow.isFinishing }
        app.returnTo(app.main, flow)
        app.until { app.shown() is ProfileFragment }
    }

    @Test
    fun signingInWithAnEmailAndPasswordShowsTheProfileWithTheSessionsJwt() {
        val app = AccountScreens()
        assertTrue(app.accountTab() is AvengerLoginFragment)

        signIn(app)

        // The session's jwt, the account server's for this account, is the account's token, which
        // its subscription and devices calls carry.
        assertEquals(claire["id"], AccountScreens.subject(runBlocking { account.fetchSubscriptionState() }))
        // The profile's header shows the account's first name, which the account server's session gives.
        val header = app.shown()!!.requireView().findViewById<TextView>(R.id.userNameTV)
        app.until { header.text.toString() == claire["firstname"] }
    }

    /** Opens the Compte tab's sign-in flow on its email screen (the magic link step). */
    private fun emailScreen(app: AccountScreens): TorviToActivity {
        app.accountTab().requireView().findViewById<View>(R.id.loginBtn).performClick()
        val flow = app.follow(app.main, TorviToActivity::class.java)
        app.tap(flow, R.id.goToLoginBtn)
        app.tap(flow, R.id.buttonSignInWithEmail)
        return flow
    }

    @Test
    fun theSignInScreenStaysShownWhenItsActivityIsRecreated() {
        val app = AccountScreens()
        app.accountTab().requireView().findViewById<View>(R.id.loginBtn).performClick()
        val flow = Robolectric.buildActivity(TorviToActivity::class.java, shadowOf(app.main).nextStartedActivity).setup()
        app.tap(flow.get(), R.id.goToLoginBtn)

        // A rotation recreates the activity from its saved state: the sign-in screen comes back.
        flow.recreate()
        assertFalse(flow.get().isFinishing)
        app.until { flow.get().findViewById<View>(R.id.buttonSignInWithEmail)?.isShown == true }
    }

    @Test
    fun theMailedMagicLinkSignsTheAccountInOnceOpened() {
        val app = AccountScreens()
        val mails = AccountScreens.accountServer.mails
        val sent = mails.size
        val flow = emailScreen(app)
        app.type(flow, R.id.emailInputET, email)
        app.tap(flow, R.id.sendMagicLinkBtn)
        // The flow goes back to its first screen and tells that the link was sent.
        app.until { answer() == flow.getString(R.string.pmc_magic_link_sent) }
        assertTrue(flow.findViewById<View>(R.id.goToLoginBtn).isShown)
        val mail = mails.drop(sent).single()
        assertEquals(listOf(email, "magic link"), listOf(mail["to"], mail["kind"]))
        flow.finish()

        // The mailed link opens the sign-in screen (the screen that the app's links resolve to), which
        // connects with the link's token.
        val links = EntryPointAccessors.fromApplication(RuntimeEnvironment.getApplication(), AppComponent::class.java).issuesListInitializer.get() as NavigationHelper
        val intent = links.handleDeepLink(app.main, Uri.parse("tvgrandeschaines://connect?token=${mail["token"]}"))!!
        val opened = Robolectric.buildActivity(TorviToActivity::class.java, intent).setup().get()
        app.until { opened.isFinishing }

        app.until { app.shown() is ProfileFragment }
        assertEquals(claire["id"], AccountScreens.subject(runBlocking { account.fetchSubscriptionState() }))
    }

    @Test
    fun theSignInFormsResetButtonAsksForThePasswordLostMailOfItsEmail() {
        val app = AccountScreens()
        val mails = AccountScreens.accountServer.mails
        val sent = mails.size
        val flow = emailScreen(app)
        app.tap(flow, R.id.connectWithPasswordBtn)
        app.type(flow, R.id.emailInput, email)
        app.tap(flow, R.id.resetPasswordBtn)

        // The reset step shows the email, and its button asks for the mail.
        assertEquals(email, flow.findViewById<TextView>(R.id.resetPasswordET).text.toString())
        app.tap(flow, R.id.resetPasswordBtn)
        app.until { mails.size > sent }
        // The password reset's mail, not a magic link's; the flow goes back to its first screen and
        // tells that the mail was sent.
        assertEquals(listOf(mapOf("to" to email, "kind" to "password reset", "token" to claire["resetToken"])), mails.drop(sent))
        app.until { answer() == flow.getString(R.string.pmc_reset_password_sent) }
        assertTrue(flow.findViewById<View>(R.id.goToLoginBtn).isShown)
    }

    /** The message of the dialog that shows, if one does. */
    private fun answer(): String? =
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    @Test
    fun creatingAnAccountShowsItsSuccessPageThenTheProfile() {
        val app = AccountScreens()
        val mails = AccountScreens.accountServer.mails
        val sent = mails.size
        app.accountTab().requireView().findViewById<View>(R.id.loginBtn).performClick()
        val flow = app.follow(app.main, TorviToActivity::class.java)
        app.tap(flow, R.id.goToCreateAccountBtn)
        app.tap(flow, R.id.buttonSignUpWithEmail)
        app.type(flow, R.id.email, "ada@example.org")
        app.type(flow, R.id.password, "secret-2026")
        app.type(flow, R.id.confirmPassword, "secret-2026")
        app.tap(flow, R.id.createAccountBtn)

        // The account is created with its password, and the form shows its success page; no
        // magic link is mailed.
        app.until { flow.findViewById<View>(R.id.dontSetUsernameBtn).isShown }
        assertFalse(flow.isFinishing)
        assertTrue(mails.drop(sent).isEmpty())
        app.tap(flow, R.id.dontSetUsernameBtn)
        app.until { flow.isFinishing }
        app.returnTo(app.main, flow)
        app.until { app.shown() is ProfileFragment }
    }

    @Test
    fun loggingOutSignsTheAccountOutOfTheDeviceAndTheTabShowsTheSignIn() {
        val app = AccountScreens()
        signIn(app)
        val sdk = ServiceHolder.instance!!

        app.shown()!!.requireView().findViewById<View>(R.id.logoutBtn).performClick()

        app.until { !(account as BookmarkSyncManager).isLoggedIn() }
        app.until { !sdk.isConnected() }
        // No account stays on the device, so a restart finds the user signed out.
        assertFalse(sdk.accountStore.accountInfoStorage.hasAccount())
        assertEquals(null, runBlocking { account.fetchSubscriptionState() })
    }

    @Test
    fun theAccountInformationOpensTheAccountsProfileWithItsEditNewslettersAndDeletion() {
        val app = AccountScreens()
        signIn(app)

        app.shown()!!.requireView().findViewById<View>(R.id.accountInformationTV).performClick()
        val profile = app.follow(app.main, TorviToActivity::class.java)

        // The account's profile: its names open their edit dialog.
        app.until { profile.findViewById<View>(R.id.deleteAccountBtn)?.isShown == true }
        app.tap(profile, R.id.userFirstNameLastNameET)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        ShadowDialog.getLatestDialog().dismiss()
        // Its newsletters, read with the session's jwt (the account server answers them to a
        // signed-in session only): the brands of the data's newsletters.
        val brands = (AccountScreens.data("account")["newsletters"] as List<*>).map { (it as Map<*, *>)["brand"] }.distinct()
        app.tap(profile, R.id.showNewslettersBtn)
        val newsletters = profile.findViewById<RecyclerView>(R.id.rvBrands)
        app.until { newsletters.adapter?.itemCount == brands.size }
        // Its deletion, once confirmed, signs the account out.
        profile.onBackPressedDispatcher.onBackPressed()
        app.until { profile.findViewById<View>(R.id.deleteAccountBtn)?.isShown == true }
        app.tap(profile, R.id.deleteAccountBtn)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        app.until { !ServiceHolder.instance!!.isConnected() && !(account as BookmarkSyncManager).isLoggedIn() }
    }

    @Test
    fun theNamesEditedInTheAccountsProfileAreKeptByTheAccountServerAndShown() {
        val app = AccountScreens()
        val paul = (AccountScreens.data("account")["accounts"] as List<*>).map { it as Map<*, *> }.single { it["id"] == "u-paul" }
        signIn(app, paul)
        val tab = app.shown()!!.requireView()
        tab.findViewById<View>(R.id.accountInformationTV).performClick()
        val profile = app.follow(app.main, TorviToActivity::class.java)

        // The account's names and email, as the account server's session gives them.
        val names = profile.findViewById<TextView>(R.id.userFirstNameLastNameET)
        app.until { names.isShown && names.text.toString() == "${paul["firstname"]} ${paul["lastname"]}" }
        assertEquals(paul["email"], profile.findViewById<TextView>(R.id.emailField).text.toString())

        // The names' dialog saves what is typed: the account server keeps the names, and the
        // profile and the Compte tab's header show them.
        app.tap(profile, R.id.userFirstNameLastNameET)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<TextView>(R.id.firstNameInput)!!.text = "Paolo"
        dialog.findViewById<TextView>(R.id.lastNameInput)!!.text = "Leroy-Duval"
        dialog.findViewById<TextView>(R.id.nicknameInput)!!.text = "pleroy"
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        app.until { names.text.toString() == "Paolo Leroy-Duval" }
        val kept = AccountScreens.accountServer.accounts.single { it["id"] == "u-paul" }
        assertEquals(listOf("Paolo", "Leroy-Duval", paul["email"]), listOf(kept["firstname"], kept["lastname"], kept["email"]))
        app.until { tab.findViewById<TextView>(R.id.userNameTV).text.toString() == "Paolo" }
        assertEquals("pleroy", tab.findViewById<TextView>(R.id.accountInformationTV).text.toString())
    }

    @Test
    fun theProfilesDevicesRowListsTheAccountsDevicesAndRemovesOne() {
        val app = AccountScreens()
        signIn(app)
        // The store API's device list of the account (the store server answers a request that
        // names an account), asked through the program's API service.
        val data = (AccountScreens.data("store")["devices"] as List<*>).map { it as Map<*, *> }
        val names = data.map { it["name"] as String }
        // This device's, whose id is the SHA-1 of its model, as the program names its device.
        val id = MessageDigest.getInstance("SHA-1").digest(Build.MODEL.toByteArray()).joinToString("") { "%02x".format(it) }
        val mine = data.single { it["id"] == id }["name"]

        val profile = app.shown()!!.requireView()
        assertTrue(app.withText(profile, "Mon abonnement") != null)
        app.tap(profile, "Mes appareils")
        val list = app.shown() as DeviceListFragment
        val devices = list.requireView().findViewById<RecyclerView>(R.id.rvProfileDevices)
        app.until { devices.adapter?.itemCount == names.size }
        val row = devices.findViewHolderForAdapterPosition(0)!!.itemView
        val removed = names.single { app.withText(row, it) != null }
        // This device's row comes first, and it alone says "Cet appareil".
        fun current() = (0 until devices.childCount).map { devices.getChildAt(it) }.filter { app.withText(it, "Cet appareil") != null }
        assertEquals(mine, removed)
        assertEquals(listOf(row), current())

        // The row's action opens the device's sheet, whose removal leaves the account without it.
        row.findViewById<View>(R.id.imageDeviceAction).performClick()
        app.until { app.withText(list.requireView(), "Dissocier cet appareil") != null }
        app.tap(list.requireView(), "Dissocier cet appareil")
        app.until { devices.adapter?.itemCount == names.size - 1 }
        assertEquals(null, app.withText(list.requireView(), removed))
        assertEquals(emptyList<View>(), current())
    }
}

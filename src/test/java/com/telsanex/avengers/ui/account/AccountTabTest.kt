package com.telsanex.avengers.ui.account

import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.fragment.NavHostFragment
import com.telsanex.bliss.ui.devices.DeviceListFragment
import com.telsanex.bliss.ui.devices.DevicesViewModel
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.telsanex.kiosque.tvgrandeschaines.R
import com.torvito.android.v4.ui.connector.ConnectionState
import com.torvito.android.v4.TorviToActivity
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import retrofit2.Retrofit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import unnamed.AccountHelper
import unnamed.AppComponent
import unnamed.AppDispatchers
import unnamed.ConnectionChecker
import unnamed.NetworkModule
import unnamed.BookmarkSyncManager
import unnamed.ServiceHolder
import unnamed.EmailAuthConnector
import unnamed.NavigationHelper
import unnamed.UserActionType

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DeviceAccountManager::class])
class AccountTabTest {

    private val jwt = AccountScreens.jwt("u-7")

    private val account: AccountHelper
        get() = EntryPointAccessors.fromApplication(RuntimeEnvironment.getApplication(), AppComponent::class.java).storageProvider.get() as AccountHelper

    private fun login(isSignup: Boolean) =
        """{"data":{"response":{"id":"u-7","emailAddress":"ada@example.org","details":{"isSignup":$isSignup,"userId":"u-7","hasPmsAccount":false},"jwt":"$jwt","jwtRefresh":"refresh-7"}}}"""

    /** Signs in from the Compte tab with an email and password, as the user does, and comes back to the tab. */
    private fun signIn(app: AccountScreens) {
        app.api.answers["EmailLogin"] = login(isSignup = false)
        val flow = emailScreen(app)
        app.tap(flow, R.id.connectWithPasswordBtn)
        app.type(flow, R.id.emailInput, "ada@example.org")
        app.type(flow, R.id.passwordInput, "secret")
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

        assertTrue(app.api.calls("EmailLogin").single().body.contains("\"password\":\"secret\""))
        // The session's jwt is the account's token, which its subscription and devices calls carry.
        assertEquals(jwt, runBlocking { account.fetchSubscriptionState() })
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
    fun theMailedMagicLinkSignsTheAccountInOnceOpened() {
        val app = AccountScreens()
        app.api.answers["MobileRequestMagicLink"] = """{"data":{"response":{"success":true}}}"""
        val flow = emailScreen(app)
        app.type(flow, R.id.emailInputET, "ada@example.org")
        app.tap(flow, R.id.sendMagicLinkBtn)
        val connector = flow.controller().connectorGroup.getConnector("Email") as EmailAuthConnector
        // The screen keeps telling that the link was sent.
        app.until { connector.stateFlow.value is ConnectionState.RequestUserAction }
        assertEquals(UserActionType.MAGIC_LINK, (connector.stateFlow.value as ConnectionState.RequestUserAction).action)
        assertTrue(app.api.calls("MobileRequestMagicLink").single().body.contains("\"email\":\"ada@example.org\""))
        flow.finish()

        // The mailed link opens the sign-in screen (the screen that the app's links resolve to), which
        // connects with the link's token.
        app.api.answers["Connect"] = """{"data":{"response":{"jwt":"$jwt","jwtRefresh":"refresh-7"}}}"""
        val links = EntryPointAccessors.fromApplication(RuntimeEnvironment.getApplication(), AppComponent::class.java).issuesListInitializer.get() as NavigationHelper
        val intent = links.handleDeepLink(app.main, Uri.parse("tvgrandeschaines://connect?token=link-7"))!!
        val opened = Robolectric.buildActivity(TorviToActivity::class.java, intent).setup().get()
        app.until { opened.isFinishing }

        assertTrue(app.api.calls("Connect").single().body.contains("link-7"))
        app.until { app.shown() is ProfileFragment }
        assertEquals(jwt, runBlocking { account.fetchSubscriptionState() })
    }

    @Test
    fun theSignInFormsResetButtonAsksForThePasswordLostMailOfItsEmail() {
        val app = AccountScreens()
        app.api.answers["PasswordLost"] = """{"data":{"response":{"success":true}}}"""
        val flow = emailScreen(app)
        app.tap(flow, R.id.connectWithPasswordBtn)
        app.type(flow, R.id.emailInput, "ada@example.org")
        app.tap(flow, R.id.resetPasswordBtn)

        // The reset step shows the email, and its button asks for the mail.
        assertEquals("ada@example.org", flow.findViewById<TextView>(R.id.resetPasswordET).text.toString())
        app.tap(flow, R.id.resetPasswordBtn)
        app.until { app.api.calls("PasswordLost").isNotEmpty() }
        assertTrue(app.api.calls("PasswordLost").single().body.contains("\"email\":\"ada@example.org\""))
        assertTrue(app.api.calls("RequestToken").isEmpty())
        assertEquals(null, flow.findViewById<TextInputLayout>(R.id.resetPasswordTIL).error)
    }

    @Test
    fun creatingAnAccountShowsItsSuccessPageThenTheProfile() {
        val app = AccountScreens()
        app.api.answers["EmailLogin"] = login(isSignup = true)
        app.accountTab().requireView().findViewById<View>(R.id.loginBtn).performClick()
        val flow = app.follow(app.main, TorviToActivity::class.java)
        app.tap(flow, R.id.goToCreateAccountBtn)
        app.tap(flow, R.id.buttonSignUpWithEmail)
        app.type(flow, R.id.email, "ada@example.org")
        app.type(flow, R.id.password, "secret")
        app.type(flow, R.id.confirmPassword, "secret")
        app.tap(flow, R.id.createAccountBtn)

        // The account is created with its password, and the form shows its success page.
        app.until { flow.findViewById<View>(R.id.dontSetUsernameBtn).isShown }
        assertTrue(app.api.calls("EmailLogin").single().body.contains("\"password\":\"secret\""))
        assertTrue(app.api.calls("MobileRequestMagicLink").isEmpty())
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
        app.api.answers["MobileListNewsletter"] = """{"data":{"newsletterSubscriptions":{"consents":[{"id":"daily","status":"SUBSCRIBED"}]},
            "preferenceCenter":{"data":[{"name":"daily","label":"La quotidienne","brand":"tv","data":null}]}}}"""

        app.shown()!!.requireView().findViewById<View>(R.id.accountInformationTV).performClick()
        val profile = app.follow(app.main, TorviToActivity::class.java)

        // The account's profile: its names open their edit dialog.
        app.until { profile.findViewById<View>(R.id.deleteAccountBtn)?.isShown == true }
        app.tap(profile, R.id.userFirstNameLastNameET)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        ShadowDialog.getLatestDialog().dismiss()
        // Its newsletters, read with the session's jwt.
        app.tap(profile, R.id.showNewslettersBtn)
        val newsletters = profile.findViewById<RecyclerView>(R.id.rvBrands)
        // The brand of the account's newsletter.
        app.until { newsletters.adapter?.itemCount == 1 }
        assertEquals(jwt, app.api.calls("MobileListNewsletter").single().jwt)
        // Its deletion, once confirmed, signs the account out.
        profile.onBackPressedDispatcher.onBackPressed()
        app.until { profile.findViewById<View>(R.id.deleteAccountBtn)?.isShown == true }
        app.tap(profile, R.id.deleteAccountBtn)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        app.until { !ServiceHolder.instance!!.isConnected() && !(account as BookmarkSyncManager).isLoggedIn() }
    }

    @Test
    fun theProfilesDevicesRowListsTheAccountsDevicesAndRemovesOne() {
        val app = AccountScreens()
        signIn(app)
        // The store API's device list, answered through the program's API service.
        val store = mutableListOf<String>()
        val answering = OkHttpClient.Builder().addInterceptor { chain ->
            val body = Buffer().also { chain.request().body?.writeTo(it) }.readUtf8()
            store += body
            val devices = if (body.contains("\"delete\"")) "" else """"d2":{"deviceName":"Tablette","lastSeen":"2026-12-01T10:00:00+00:00"}"""
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body("""{"deletable":true,"dateNextDelete":null,"devices":{$devices}}""".toResponseBody("application/json".toMediaType())).build()
        }.build()
        val graph = EntryPointAccessors.fromApplication(RuntimeEnvironment.getApplication(), AppComponent::class.java)
        val api = NetworkModule.provideApiService(graph.ioScope, answering, graph.favoriteProvider.get() as Retrofit.Builder)
        val navHost = app.main.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        navHost.childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
                if (f is DeviceListFragment) ViewModelProvider(f, viewModelFactory {
                    initializer { DevicesViewModel(account, api, AppDispatchers(), graph.billingProvider.get() as ConnectionChecker) }
                })[DevicesViewModel::class.java]
            }
        }, false)

        val profile = app.shown()!!.requireView()
        assertTrue(app.withText(profile, "Mon abonnement") != null)
        app.tap(profile, "Mes appareils")
        val list = app.shown() as DeviceListFragment
        val devices = list.requireView().findViewById<RecyclerView>(R.id.rvProfileDevices)
        app.until { devices.adapter?.itemCount == 1 }
        assertTrue(store.single().contains("\"pmc\":\"$jwt\""))

        // The row's action opens the device's sheet, whose removal leaves the account without it.
        devices.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.imageDeviceAction).performClick()
        app.until { app.withText(list.requireView(), "Dissocier cet appareil") != null }
        app.tap(list.requireView(), "Dissocier cet appareil")
        app.until { devices.adapter?.itemCount == 0 }
        assertTrue(store.last().contains("\"delete\":\"d2\""))
    }
}

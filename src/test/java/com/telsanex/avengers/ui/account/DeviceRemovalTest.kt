/*
 * Drives the device sheet of the account tab under the servers runner and the device account
 * shadow. firstDeviceSheet brings each test to a common state: the first sample account is signed
 * in through the password form, its device list is loaded, and the first device's sheet is open.
 * One test removes that device directly through removeDevice before the sheet tries to remove it.
 * It then waits for the view model's coroutines to end and checks that the sheet stays open with
 * no success toast. The other test recreates the main activity and looks for the same sheet in the
 * restored navigation host.
 */
package com.telsanex.avengers.ui.account

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.telsanex.bliss.ui.devices.DeviceListFragment
import com.telsanex.kiosque.tvgrandeschaines.R
import com.torvito.android.v4.TorviToActivity
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import servers.ServersRunner
import unnamed.DeviceAdapter
import unnamed.removeDevice

/** The device sheet's removal, with a store server of its own (a removal stays in the server's devices). */
@RunWith(ServersRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(shadows = [DeviceAccountManager::class])
class DeviceRemovalTest {

    /** Signs the first account in, opens its devices and the sheet of the first one; returns the list. */
    private fun firstDeviceSheet(app: AccountScreens): DeviceListFragment {
        // The first entry of the account sample data's accounts list supplies the email and
        // password typed into the form.
        val claire = (AccountScreens.data("account")["accounts"] as List<*>).first() as Map<*, *>
        app.accountTab().requireView().findViewById<View>(R.id.loginBtn).performClick()
        val flow = app.follow(app.main, TorviToActivity::class.java)
        app.tap(flow, R.id.goToLoginBtn)
        app.tap(flow, R.id.buttonSignInWithEmail)
        app.tap(flow, R.id.connectWithPasswordBtn)
        app.type(flow, R.id.emailInput, claire["email"] as String)
        app.type(flow, R.id.passwordInput, claire["password"] as String)
        app.tap(flow, R.id.loginBtn)
        // The sign-in activity has to finish before returnTo resumes the main activity, and only
        // then does the account tab show ProfileFragment.
        app.until { flow.isFinishing }
        app.returnTo(app.main, flow)
        app.until { app.shown() is ProfileFragment }

        app.tap(app.shown()!!.requireView(), "Mes appareils")
        val list = app.shown() as DeviceListFragment
        val devices = list.requireView().findViewById<RecyclerView>(R.id.rvProfileDevices)
        // This waits for at least one row, because findViewHolderForAdapterPosition(0) below needs
        // a laid-out first row and its !! throws otherwise.
        app.until { (devices.adapter?.itemCount ?: 0) > 0 }
        devices.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.imageDeviceAction).performClick()
        // The sheet has no type checked here; it counts as open once its "Dissocier cet appareil"
        // text is found in the list's view.
        app.until { app.withText(list.requireView(), "Dissocier cet appareil") != null }
        return list
    }

    @Test
    fun aDeviceThatTheServerNoLongerHoldsIsNotReportedAsRemoved() {
        val app = AccountScreens()
        val list = firstDeviceSheet(app)
        // Position 0 of the adapter's devices list is the device whose sheet firstDeviceSheet
        // opened, so its id is the one removed below.
        val first = (list.requireView().findViewById<RecyclerView>(R.id.rvProfileDevices).adapter as DeviceAdapter).devices.first()

        // Another of the account's devices removes it first: the server answers the sheet's removal
        // with an error, and the sheet stays without telling that the device was removed.
        assertEquals(200, runBlocking { removeDevice(list.viewModel, first.id) }.code())
        // The direct call has already removed this id with a 200, so this tap asks the server to
        // remove a device it no longer holds.
        app.tap(list.requireView(), "Dissocier cet appareil")
        // The removal runs in viewModelScope, so an empty set of child jobs means its request and
        // handling are over and the assertions below see the outcome.
        app.until { list.viewModel.viewModelScope.coroutineContext.job.children.none() }
        assertTrue(app.withText(list.requireView(), "Dissocier cet appareil") != null)
        // This passes whenever the latest toast text is anything other than the unpair success
        // string.
        assertTrue(ShadowToast.getTextOfLatestToast() != list.getString(R.string.profile_device_unpair_success))
    }

    @Test
    fun theDeviceSheetComesBackWhenTheScreenIsTurned() {
        val app = AccountScreens()
        val list = firstDeviceSheet(app)
        val first = (list.requireView().findViewById<RecyclerView>(R.id.rvProfileDevices).adapter as DeviceAdapter).devices.first()

        // Turning the screen recreates the main activity over the fragments its fragment manager restores.
        app.main.recreate()
        // The shadow keeps its ActivityController in the private field "controller", read here by
        // reflection; after recreate that controller hands out the new activity.
        val controller = ReflectionHelpers.getField<ActivityController<*>>(shadowOf(app.main), "controller")
        // The identity check waits until the controller's activity is no longer the instance that
        // was recreated.
        app.until { controller.get() !== app.main }
        val turned = controller.get() as FragmentActivity
        // single() also asserts that exactly one NavHostFragment came back in the restored
        // fragment manager.
        val host = turned.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        // The restored destination is the nav host's primary navigation fragment; its view must
        // exist before the sheet's text can be searched.
        app.until { (host.childFragmentManager.primaryNavigationFragment as? DeviceListFragment)?.view != null }
        // The searched text is the device name and its last-seen date, joined by a newline.
        val sheet = app.withText(host.requireView(), "${first.name}\n${first.lastSeenDate}")
        assertTrue(sheet != null && app.withText(host.requireView(), "Dissocier cet appareil") != null)
    }
}

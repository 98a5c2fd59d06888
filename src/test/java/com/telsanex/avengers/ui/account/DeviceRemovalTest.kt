package com.telsanex.avengers.ui.account

import android.view.View
import androidx.lifecycle.viewModelScope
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowToast
import servers.ServersRunner
import unnamed.DeviceAdapter
import unnamed.removeDevice

/** The device sheet's removal, with a store server of its own (a removal stays in the server's devices). */
@RunWith(ServersRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(shadows = [DeviceAccountManager::class])
class DeviceRemovalTest {

    @Test
    fun aDeviceThatTheServerNoLongerHoldsIsNotReportedAsRemoved() {
        val app = AccountScreens()
        val claire = (AccountScreens.data("account")["accounts"] as List<*>).first() as Map<*, *>
        app.accountTab().requireView().findViewById<View>(R.id.loginBtn).performClick()
        val flow = app.follow(app.main, TorviToActivity::class.java)
        app.tap(flow, R.id.goToLoginBtn)
        app.tap(flow, R.id.buttonSignInWithEmail)
        app.tap(flow, R.id.connectWithPasswordBtn)
        app.type(flow, R.id.emailInput, claire["email"] as String)
        app.type(flow, R.id.passwordInput, claire["password"] as String)
        app.tap(flow, R.id.loginBtn)
        app.until { flow.isFinishing }
        app.returnTo(app.main, flow)
        app.until { app.shown() is ProfileFragment }

        app.tap(app.shown()!!.requireView(), "Mes appareils")
        val list = app.shown() as DeviceListFragment
        val devices = list.requireView().findViewById<RecyclerView>(R.id.rvProfileDevices)
        app.until { (devices.adapter?.itemCount ?: 0) > 0 }
        val first = (devices.adapter as DeviceAdapter).devices.first()
        devices.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.imageDeviceAction).performClick()
        app.until { app.withText(list.requireView(), "Dissocier cet appareil") != null }

        // Another of the account's devices removes it first: the server answers the sheet's removal
        // with an error, and the sheet stays without telling that the device was removed.
        assertEquals(200, runBlocking { removeDevice(list.viewModel, first.id) }.code())
        app.tap(list.requireView(), "Dissocier cet appareil")
        app.until { list.viewModel.viewModelScope.coroutineContext.job.children.none() }
        assertTrue(app.withText(list.requireView(), "Dissocier cet appareil") != null)
        assertTrue(ShadowToast.getTextOfLatestToast() != list.getString(R.string.profile_device_unpair_success))
    }
}

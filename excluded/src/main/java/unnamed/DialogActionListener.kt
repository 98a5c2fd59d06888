/*
 * Handles a button press on a dialog and picks the work by kind. Kind 1 confirms an action on a
 * device row in DeviceListFragment. Kind 0 and every other kind pass the payload, owner, dialog
 * and button index to an h0 method. For kind 1 the dialog closes first. Then the row's isCurrent
 * flag picks between two paths: log out this profile and leave the device list, or unpair another
 * device and stay on the list.
 */
package unnamed

import android.content.DialogInterface
import androidx.navigation.fragment.findNavController
import com.telsanex.bliss.ui.devices.DeviceListFragment
import com.telsanex.bliss.ui.devices.DevicesViewModel
import com.telsanex.kiosque.tvgrandeschaines.R
import io.purchasely.models.PLYPlan
import io.purchasely.views.PLYPurchaseFragment
import androidx.lifecycle.viewModelScope

class DialogActionListener(@JvmField val kind: Int, @JvmField val payload: Any?, @JvmField val owner: Any?) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {
        val owner = this.owner
        val payload = this.payload
        when (this.kind) {
            0 -> com.batch.android.b0.a.h0(payload as com.batch.android.b0.a, owner as com.batch.android.d0.b, di, i)
            1 -> {
                val deviceItem = payload as DeviceItem
                val fragment = owner as DeviceListFragment
                val defaultIndex = DeviceListFragment.defaultIndex
                // Closed before any work starts, so the dialog is gone even while the launched job
                // below is still running.
                di.dismiss()
                if(deviceItem.isCurrent) {
                    with(fragment) {
                        val model: DevicesViewModel = viewModel
                        // launch returns without waiting, so the success message, tracking and
                        // navigation below run before the disconnect has finished.
                        CoroutineLauncher.launch(model.viewModelScope, null, 0, DisconnectProfileBlock(model, null), 3)
                        findMessageDisplay()?.showMessage(R.string.profile_disconnect_success)
                        tracker.trackEvent("settings", "devices", "logout", null)
                        findNavController().navigateUp()
                    }
                } else {
                    with(fragment) {
                        val model: DevicesViewModel = viewModel
                        val deviceId = deviceItem.deviceId
                        // Unpairs by the row's deviceId, and the fragment stays open, unlike the
                        // current-device branch.
                        CoroutineLauncher.launch(model.viewModelScope, null, 0, DeleteDeviceBlock(model, deviceId, null), 3)
                        findMessageDisplay()?.showMessage(R.string.profile_device_unpair_success)
                        tracker.trackEvent("account", "device", "delete", null)
                    }
                }
            }
            else -> PLYPurchaseFragment.h0(payload as PLYPlan, owner as PLYPurchaseFragment, di, i)
        }
    }
}

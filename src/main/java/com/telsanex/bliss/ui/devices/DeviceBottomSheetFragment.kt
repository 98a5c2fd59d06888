package com.telsanex.bliss.ui.devices

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.viewModelScope
import com.telsanex.bliss.network.model.APIDevices
import com.telsanex.kiosque.tvgrandeschaines.R
import kotlinx.coroutines.launch
import java.io.IOException
import unnamed.DeviceItem
import unnamed.DevicesSuspendLambda
import unnamed.removeDevice

/**
 * The sheet that the device list opens for the device tapped: its name, when it was last seen, and
 * its removal from the account, after which the list shows the devices that the answer gives.
 */
class DeviceBottomSheetFragment() : Fragment() {

    /** The device goes in the arguments, which the fragment manager gives back to a recreated sheet. */
    constructor(item: DeviceItem) : this() {
        arguments = bundleOf("id" to item.id, "name" to item.name, "lastSeenDate" to item.lastSeenDate, "isCurrent" to item.isCurrent)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val item = requireArguments().run { DeviceItem(getString("id")!!, getString("name")!!, getString("lastSeenDate")!!, getBoolean("isCurrent")) }
        val context = inflater.context
        val remove = Button(context).apply { setText(R.string.profile_device_unpair) }
        remove.setOnClickListener {
            // The list that opened the sheet, in the same container's manager, holds the devices.
            val model = parentFragmentManager.fragments.filterIsInstance<DeviceListFragment>().first().viewModel
            model.viewModelScope.launch {
                val devices = try {
                    removeDevice(model, item.id).body() as APIDevices?
                } catch (e: IOException) {
                    null
                } ?: return@launch
                DevicesSuspendLambda(model)(devices)
                Toast.makeText(context, R.string.profile_device_unpair_success, Toast.LENGTH_SHORT).show()
                parentFragmentManager.commit { remove(this@DeviceBottomSheetFragment) }
            }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { text = "${item.name}\n${item.lastSeenDate}" })
            addView(remove)
        }
    }
}

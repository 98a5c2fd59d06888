package com.telsanex.bliss.ui.devices

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import unnamed.DeviceItem

/** The sheet that the device list opens for the device tapped: its name and when it was last seen. */
class DeviceBottomSheetFragment(private val item: DeviceItem) : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply { text = "${item.name}\n${item.lastSeenDate}" }
}

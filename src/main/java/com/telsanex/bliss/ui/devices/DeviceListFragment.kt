/*
 * Shows the account's devices in a list fed by DevicesViewModel. Once the view exists, it records
 * a "device-list" ScreenEvent as screen data and attaches a DeviceAdapter. It then observes three
 * LiveData values with the view lifecycle: the loading state drives the progress bar, the device
 * list refills the adapter, and the deletable flag goes to the adapter. Tapping a device replaces
 * the settings container with a bottom sheet for that item.
 */
package com.telsanex.bliss.ui.devices

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.commit
import androidx.fragment.app.viewModels

import com.telsanex.kiosque.tvgrandeschaines.R

import unnamed.BaseBindingFragment
import unnamed.findActivity
import unnamed.DeviceAdapter
import unnamed.DeviceItem
import unnamed.FragmentDeviceListBinding
import unnamed.LoadingState
import unnamed.ScreenEvent

class DeviceListFragment : BaseBindingFragment<FragmentDeviceListBinding>() {

    companion object {
        const val defaultIndex = 0
    }

    val viewModel: DevicesViewModel by viewModels()

    /**
     * Null until onViewCreated sets it.
     */
    override var screenData: Lazy<Any?>? = null

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentDeviceListBinding {
        return FragmentDeviceListBinding.inflate(layoutInflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val seeAllProvider = ScreenEvent("device-list", null, null, view.context.findActivity())
        // lazyOf wraps the already-built event, so reading it creates nothing new.
        screenData = lazyOf(seeAllProvider)

        val adapter = DeviceAdapter(::selectDevice)
        binding.rvProfileDevices.adapter = adapter

        // Add "loading state" observer
        viewModel.loadingState.observe(viewLifecycleOwner) { state ->
            when (state) {
                // Any state other than Loading hides the bar, so Completed ends the spinner.
                LoadingState.Loading -> binding.progressProfileDevices.show()
                else -> binding.progressProfileDevices.hide()
            }
        }

        // Add "device" observer
        viewModel.devices.observe(viewLifecycleOwner) { devices ->
            adapter.devices = devices
        }

        // Add "device count" observer
        viewModel.deviceCount.observe(viewLifecycleOwner, adapter::setNumberOfDelatable)
    }

    private fun selectDevice(item: DeviceItem) {
        parentFragmentManager.commit {
            // replace removes whatever fragment sits in fragment_settings. No back-stack entry is
            // added here.
            replace(R.id.fragment_settings, DeviceBottomSheetFragment(item))
        }
    }
}

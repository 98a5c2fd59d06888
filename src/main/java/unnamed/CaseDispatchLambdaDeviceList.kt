package unnamed

import com.telsanex.bliss.ui.devices.DeviceListFragment

/**
 * Kind 9 of [CaseDispatchLambda]'s invoke(list), moved out of it line for line: it refreshes the
 * device list's adapter and title. No file builds a CaseDispatchLambda of kind 9
 * (DeviceListFragment observes its devices with its own lambda). Out of the build.
 */
internal object CaseDispatchLambdaDeviceList {
    fun invoke(caseId: Int, payload: Any?, context: Any?, list: List<*>?) {
        when (caseId) {
            9 -> {
                val deviceAdapter = payload as DeviceAdapter
                val devices = deviceAdapter.devices
                // The contents are copied only when they differ, but the adapter is refreshed in
                // either case.
                if (devices != list!!) {
                    deviceAdapter.devices = list as List<DeviceItem>
                }
                deviceAdapter.notifyDataSetChanged()
                if (!list.isEmpty()) {
                    with (context as DeviceListFragment) {
                        val contentBinding = binding!! as FragmentDeviceListBinding
                        contentBinding.titleView.setText(this.getString(
                            com.telsanex.kiosque.tvgrandeschaines.R.string.profile_title_devices,
                             list.size))
                    }

                }
            }
        }
    }
}

/*
 * Loads the account's device list once, when the view model is created. If the connection checker
 * reports online and the account helper returns a subscription state, the API is asked for the
 * devices; otherwise nothing is fetched. Each entry of the response body becomes a DeviceItem,
 * flagged as current when its id matches the deviceId in the provider's auth params. The items are
 * sorted with DeviceSortComparator and published along with the deletable flag. The loading state
 * starts as Loading and becomes Completed after the attempt, whether or not devices were found.
 */
package com.telsanex.bliss.ui.devices

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.telsanex.bliss.network.model.APIDevices
import com.telsanex.bliss.network.model.body.APIDevicesQueryBody

import kotlinx.coroutines.launch

import unnamed.AccountHelper
import unnamed.ApiService
import unnamed.AppDispatchers
import unnamed.ConnectionChecker
import unnamed.DeviceItem
import unnamed.DeviceSortComparator
import androidx.lifecycle.MutableLiveData
import unnamed.LoadingState
import unnamed.Logger

class DevicesViewModel(
    val userHelper: AccountHelper,
    val apiService: ApiService,
    appDispatchers: AppDispatchers,
    private val networkInfo: ConnectionChecker,
) : ViewModel() {

    val devices = MutableLiveData<List<DeviceItem>>()
    val deviceCount = MutableLiveData<Boolean>()

    val mutableLoadingState = MutableLiveData<LoadingState>(LoadingState.Loading)
    /**
     * This is the same object as mutableLoadingState, exposed under the name the fragment
     * observes.
     */
    val loadingState = mutableLoadingState

    init {
        viewModelScope.launch {
            val apiDevices = if (networkInfo.isOnline()) {
                userHelper.fetchSubscriptionState()?.let { apiService.getDeviceList(APIDevicesQueryBody(it)) }
            } else {
                null
            }

            // A null here, from being offline, having no subscription state, or getting no body,
            // leaves devices and deviceCount unset.
            loadDevices(apiDevices?.body())
            mutableLoadingState.postValue(LoadingState.Completed)
        }
    }

    internal suspend fun loadDevices(apiDevices: APIDevices?) {
        Logger.log(apiDevices.toString())

        if (apiDevices == null) return

        // setValue needs the main thread; init calls this from viewModelScope, which launches on
        // the main dispatcher.
        deviceCount.setValue(apiDevices.deletable)
        devices.value = mutableListOf<DeviceItem>().apply {
            apiDevices.devices.forEach { (id, device) ->
                val name = device.name
                val lastSeen = device.lastSeen
                // The provider id and auth params are read again for each device.
                val currentProvider = userHelper.getProviderId()
                val metaInfo = userHelper.provider.buildAuthParams(currentProvider) as Map<*, *>?
                val isCurrentDevice = id == metaInfo?.get("deviceId")

                add(DeviceItem(id, name, lastSeen, isCurrentDevice))
            }
        }.sortedWith(DeviceSortComparator)
    }
}

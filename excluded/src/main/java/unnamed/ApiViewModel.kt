/*
 * Registers the instance as the SDK's current view model through a weak reference and, on
 * creation, enqueues an asynchronous form request for the SDK's app id.
 */
package unnamed
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import tv.zenbetix.contact.data.network.RestInterface
import java.lang.ref.WeakReference

class ApiViewModel : ViewModel(), FormViewModelContract {

    @JvmField
    val viewState = MutableLiveData<Any>()

    @JvmField
    val viewStateAlias: LiveData<Any> = viewState

    init {
        // Clearing the old reference first means any holder of the previous WeakReference now gets
        // null.
        ContactSdk.viewModelRef?.clear()
        ContactSdk.viewModelRef = WeakReference(this)

        // Fails early when the SDK has not been set up yet
        ContactSdk.restService
        val appId = ContactSdk.appId

        val callback = FormCallback(0)
        val service: RestInterface = FormService.service
        service.getForm(appId.value).enqueue(callback)
    }

    public override fun onCleared() {
        // The identity check leaves the reference alone when a newer view model has already
        // replaced this one.
        if (ContactSdk.viewModelRef?.get() === this) ContactSdk.viewModelRef?.clear()
    }
}

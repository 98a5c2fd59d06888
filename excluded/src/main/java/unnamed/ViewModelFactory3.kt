/*
 * Creates view models chosen by the integer kind rather than by the requested class: kinds 0 and 1
 * give two plain models through the single-argument create, and any other kind builds a connector
 * model from services held by the AppSession singleton in the extras overload.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.torvito.android.v4.ui.connector.ConnectorViewModel

class ViewModelFactory3(@JvmField val kind: Int) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when (kind) {
            0 -> PlainViewModel() as T
            1 -> SimpleViewModel() as T
            else -> {
                super.create(modelClass)
                throw NullPointerException()
            }
        }
    }

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        return when (kind) {
            // Defers to the inherited overload, which by default routes back to create(modelClass)
            // above.
            0, 1 -> super.create(modelClass, extras)
            else -> {
                // The casts on the container's members throw ClassCastException if the container
                // holds a different type.
                val session = AppSession.getInstance()
                val apiServices = session.serviceContainer.apiServices as ApiServices
                val apiService = apiServices.contentService.value
                val api = apiService as ContentApi
                val appComponents = session.serviceContainer.appComponents
                val connector = appComponents as AppComponents2
                val connectorService = ConnectorService(api, connector)
                val userRepository = AppSession.getInstance().userModule.userRepository()
                ConnectorViewModel(connectorService, userRepository) as T
            }
        }
    }
}

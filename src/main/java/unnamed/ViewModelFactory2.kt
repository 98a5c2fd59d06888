package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * The constructor used fixes mode, which selects the ViewModel built in create; params holds a
 * String for mode 1 and an Int? for mode 0. Mode 1, which no file builds, is in
 * ViewModelFactory2CheckoutRole.
 */
class ViewModelFactory2 : ViewModelProvider.Factory {
    val mode: Int
    val component: Any
    val productId: String?
    val successUrl: String?
    val params: Any?

    /**
     * The unchecked cast to T assumes the requested class matches the mode; a mismatch fails only
     * where the result is used.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when (mode) {
            else -> {
                // Mode 0 needs a ScreenComponent and mode 1 a SessionComponent, matching their
                // constructors.
                val screenComponent = component as ScreenComponent
                SlideshowViewModel(
                    productId,
                    params as Int?,
                    successUrl,
                    screenComponent.parent.singleton.contentRepositoryProvider.get() as ContentRepository
                )
            }
        } as T
    }

    constructor(
        component: ScreenComponent,
        productId: String?,
        params: Int?,
        successUrl: String?
    ) {
        mode = 0
        this.component = component
        this.productId = productId
        this.params = params
        this.successUrl = successUrl
    }
}

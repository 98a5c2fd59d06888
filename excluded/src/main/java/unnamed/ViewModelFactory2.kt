package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * The constructor used fixes mode, which selects the ViewModel built in create; params holds a
 * String for mode 1 and an Int? for mode 0.
 */
class ViewModelFactory2 : ViewModelProvider.Factory {
    val mode: Int
    val component: Any
    val productId: String
    val successUrl: String
    val params: Any?

    constructor(
        component: SessionComponent,
        productId: String,
        successUrl: String,
        params: String
    ) {
        mode = 1
        this.component = component
        this.productId = productId
        this.successUrl = successUrl
        this.params = params
    }

    /**
     * The unchecked cast to T assumes the requested class matches the mode; a mismatch fails only
     * where the result is used.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when (mode) {
            0 -> {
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
            else -> {
                val sessionComponent = component as SessionComponent
                CheckoutViewModel(
                    productId,
                    successUrl,
                    params as String,
                    sessionComponent.parent.singleton.checkoutRepositoryProvider.get() as CheckoutRepository
                )
            }
        } as T
    }

    constructor(
        component: ScreenComponent,
        productId: String,
        params: Int?,
        successUrl: String
    ) {
        mode = 0
        this.component = component
        this.productId = productId
        this.params = params
        this.successUrl = successUrl
    }
}

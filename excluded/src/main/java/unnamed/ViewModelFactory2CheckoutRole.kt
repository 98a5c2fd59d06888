package unnamed

/**
 * Mode 1 of [ViewModelFactory2], moved out of it line for line: its constructor over a
 * SessionComponent and the checkout view model that create() built for it. No file builds
 * ViewModelFactory2 with mode 1 (SlideshowLambda builds mode 0). Out of the build.
 */
class ViewModelFactory2CheckoutRole {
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

    fun create(): Any {
        return when (mode) {
            else -> {
                val sessionComponent = component as SessionComponent
                CheckoutViewModel(
                    productId,
                    successUrl,
                    params as String,
                    sessionComponent.parent.singleton.checkoutRepositoryProvider.get() as CheckoutRepository
                )
            }
        }
    }
}

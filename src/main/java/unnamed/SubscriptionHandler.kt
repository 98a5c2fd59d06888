package unnamed

/** Receives the newsletter screen's toggles: a whole brand, or one newsletter of it. */
interface SubscriptionHandler {
    fun onBrandChecked(item: BrandDataObject, isChecked: Boolean)

    operator fun invoke(request: SubscriptionRequest)
}

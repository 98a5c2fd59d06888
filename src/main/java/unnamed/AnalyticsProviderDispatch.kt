package unnamed

/**
 * Hands one analytics event ([EventData]) or screen view ([TrackedContext]) to a provider, with
 * the shared properties of AnalyticsHelper added; a provider whose consent is not given records
 * nothing.
 */
@Suppress("UNCHECKED_CAST")
fun Any?.handle(event: Any?) {
    val provider = this as? HitPageTarget ?: return
    if (!provider.isEnabled()) return
    when (event) {
        is EventData -> {
            val screen = event.trackedContext?.ctx
            val context = screen?.contextReference()?.get()
            val properties = AnalyticsHelper.buildProperties(context, event.properties).values.toList()
            provider.sendEvent(event.eventCategory, event.eventAction, event.eventLabel, event.value, screen, properties)
        }
        is TrackedContext -> {
            val context = event.ctx.contextReference()?.get()
            val properties = AnalyticsHelper.buildProperties(context, event.properties as List<EventProperty>?)
            provider.sendScreenView(event.ctx, properties.values.toList())
        }
    }
}

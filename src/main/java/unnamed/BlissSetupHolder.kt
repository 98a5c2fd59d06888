package unnamed

/** Built by ServiceFactory (id 13) for the component's deferred holder; nothing reads it yet. */
class BlissSetupHolder(private val viewModelFactory: Any?)

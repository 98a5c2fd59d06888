package unnamed

/** The dispatcher that the account SDK's repositories run their calls on. */
typealias WorkDispatcher = kotlinx.coroutines.CoroutineDispatcher

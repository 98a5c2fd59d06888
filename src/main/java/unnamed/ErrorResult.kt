package unnamed

/** A failed account operation; [message] is the error text to show, if any. */
class ErrorResult(@JvmField val message: String? = null) : UiResult()

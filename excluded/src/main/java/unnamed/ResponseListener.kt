package unnamed

/** Receives the outcome of a network request: the parsed response or the error. */
interface ResponseListener {
    fun onSuccess(o: Any?)

    fun onFailure(error: AdError)
}

package unnamed

import java.io.IOException

/** Failure caused by an [IOException]. */
class IoFailure(
    throwable: IOException
) : CallFailure() {
    /**
     * Typed as Throwable, though the constructor accepts only IOException.
     */
    val throwable: Throwable = throwable
}

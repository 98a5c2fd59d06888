package unnamed

import com.telsanex.bliss.data.model.Rights

/** Stores the error code that the rights response's header gave, as AccountReceiptSender writes it. */
class RightsError(private val code: String, private val completion: Any?) : suspend (Rights) -> Rights {
    override suspend fun invoke(rights: Rights): Rights = rights.copy(refreshErrorCode = code)
}

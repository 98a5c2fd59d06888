package unnamed

import com.telsanex.bliss.network.model.APIRights
import kotlinx.coroutines.CoroutineScope

/** Publishes the rights of a rights response on the sender's rights flow and stores them (run on the main dispatcher). */
class SendRightsTask(
    private val sender: AccountReceiptSender,
    private val response: APIRights,
    private val completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        sender.rights.value = response.rights.orEmpty()
        ResumeSessionTask(sender.mapper, response).run()
    }
}

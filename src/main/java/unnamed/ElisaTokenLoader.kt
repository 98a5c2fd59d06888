/*
 * Loads an issue's parution and reports each stage through loadDataErrorLiveData. Offline stops at
 * once; otherwise refresh is posted, a token is fetched and kept as the tracker ticket, and the
 * parution is fetched, saved and posted as success.
 */
package unnamed

import com.telsanex.bliss.network.model.APIParutionElisa
import com.telsanex.reader.tracking.model.Ticket

class ElisaTokenLoader(private val owner: IssueViewModel, private val query: Issue) {
    suspend fun load() {
        // The offline check runs before anything else, so no refresh event is posted and no token
        // is requested.
        if (!owner.networkInfo.isOnline()) {
            owner.loadDataErrorLiveData.value = ViewEventOffline()
            return
        }
        owner.loadDataErrorLiveData.value = ViewEventRefresh
        // A missing token or a failed token check both fall through to the failure branch, so the
        // view gets ViewEventSilent rather than a crash.
        val result = runCatching {
            val token =
                owner.issueHelper.fetchApiToken(query) ?: throw IllegalArgumentException("no token")
            // The ticket is set before the parution request, so it stays set even if that request
            // fails.
            owner.readerTracker.ticket = Ticket(token.token, token.uuid)
            // A failed response or a null body gives null, which the elvis below turns into the
            // same failure as a missing token.
            owner.apiService.getParution(token.token, "invalid").let {
                (it.takeIf { status -> status.isSuccessful }
                        ?.let { _ ->
                            it.body() as APIParutionElisa?
                        }).also { parutionElisa ->
                    if (null != parutionElisa) {
                        // The parution is saved before the success event is posted.
                        owner.mapper.saveParution(parutionElisa)
                    }
                }
            } ?: throw IllegalArgumentException("no token")
        }
        result.fold(
            onSuccess = { owner.loadDataErrorLiveData.value = ViewEventSuccess(it) },
            onFailure = {
                owner.loadDataErrorLiveData.value = ViewEventSilent
            })
    }
}

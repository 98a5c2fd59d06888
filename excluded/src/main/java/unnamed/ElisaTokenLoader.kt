package unnamed

import com.telsanex.bliss.network.model.APIParutionElisa

class ElisaTokenLoader(private val owner: IssueViewModel, private val query: Issue) {
    suspend fun load() {
        // When offline, no refresh event is sent and no request is made.
        if (!owner.networkInfo.isConnected()) {
            owner.pagesState.j(ViewEventOffline)
            return
        }
        owner.pagesState.j(ViewEventRefresh)
        // A missing token or a failed token check both fall through to the failure branch, so the
        // view gets ViewEventFailed rather than a crash.
        val result = runCatching {
            val token =
                owner.issueHelper.fetchApiToken(query) ?: throw IllegalArgumentException("no token")
            owner.readerTracker.attachToken(token)
            owner.apiService.checkToken(token.token, "invalid").let {
                (it.status.takeIf { status -> status.isSuccessful }
                        ?.let { _ ->
                            it.body as APIParutionElisa?
                        }).also { parutionElisa ->
                    if (null != parutionElisa) {
                        // The parution is saved only when the status is successful and the body is
                        // non-null; otherwise nothing is persisted.
                        owner.mapper.saveParution(parutionElisa)
                    }
                }
            } ?: throw IllegalArgumentException("no token")
        }
        result.fold(
            onSuccess = { owner.pagesState.j(ViewEventSuccess(it)) },
            onFailure = {
                owner.pagesState.j(ViewEventFailed)
            })
    }
}

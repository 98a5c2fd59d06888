package unnamed

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import com.telsanex.bliss.account.pmc.worker.ResetLocalBookmarks
import kotlinx.coroutines.flow.FlowCollector

/**
 * Runs only after a successful result; a failed result leaves subscription state, running syncs
 * and local bookmarks untouched.
 */
class BookmarkSyncAction(
    private val repository: BookmarkSyncManager
) {
    suspend fun invoke(result: UiResult) {
        if (result.success) {
            // Publica o estado sem assinatura (any account signed in through the account SDK's
            // connectors, whose ids name the provider)
            if (repository.getProviderId().isNotEmpty()) {
                (repository.clearSubscriptionState.target as SubscriptionRepository)
                    .emitSubscriptionState(FlowCollector {}, SubscriptionState.NoSubscription)
            }

            // Cancela sincronizações em progresso
            WorkManager.getInstance(repository.syncBookmarkWorker.context)
                .cancelAllWorkByTag("PMC_Bookmark_Synchronizer")

            // Inicia worker para resetar bookmarks locais
            WorkManager.getInstance(repository.syncBookmarkWorker.context).run {
                val request = OneTimeWorkRequest.Builder(ResetLocalBookmarks::class.java)
                    .addTag("ResetLocalBookmarks")
                    .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                    .build()
                // KEEP means a second call while "RESET" is still pending or running leaves the
                // queued request in place.
                enqueueUniqueWork("RESET", ExistingWorkPolicy.KEEP, listOf(request))
            }
        }
    }
}

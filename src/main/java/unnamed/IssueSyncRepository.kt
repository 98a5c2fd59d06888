package unnamed

import com.telsanex.bliss.helpers.IssueHelper

/**
 * Syncs the user's issue state (favorites, last seen pages, removals) between the local stores
 * and the server; the sync steps reach the stores through [dataService].
 */
class IssueSyncRepository(
    val dataService: DataService,
    val apiService: ApiService,
    val appDispatchers: AppDispatchers,
    val workScheduler: BookmarkWorkScheduler,
    val issueHelper: IssueHelper,
    val networkInfo: ConnectionChecker,
)

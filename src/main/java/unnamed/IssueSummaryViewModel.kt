/*
 * Holds an issue with the data, sync, network and receipt services its screen uses; it adds no
 * logic of its own.
 */
package unnamed

import androidx.lifecycle.ViewModel

class IssueSummaryViewModel(
    val issue: Issue,
    val dataService: DataService,
    val contentSync: ContentSync,
    val apiService: ApiService,
    val magazineRepository: MagazineRepository2,
    val networkInfo: ConnectionChecker,
    val accountReceiptSender: AccountReceiptSender,
) : ViewModel()

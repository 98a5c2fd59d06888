/*
 * Exposes the database's downloads as LiveData for the downloaded-issues list.
 */
package com.telsanex.avengers.kiosk.ui.downloaded

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.telsanex.bliss.helpers.IssueHelper
import unnamed.DataService

@HiltViewModel
class DownloadedMagViewModel @Inject constructor(
        blissDB: DataService,
        val issueHelper: IssueHelper
) : ViewModel() {

    /**
     * The flow is converted once, so every observer shares this single LiveData.
     */
    val downloads = blissDB.watchDownloads().asLiveData()
}

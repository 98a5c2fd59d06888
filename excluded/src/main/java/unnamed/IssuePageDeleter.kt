package unnamed

import com.telsanex.bliss.helpers.IssueHelper

// Removes the stored page files of every issue page row after the first one, then empties the issuePage table.
fun IssueHelper.deleteIssuePages() {
        val startTime = System.currentTimeMillis()
        println("debug: launching deletion in thread: ${Thread.currentThread().name}")
        this.dataService.apiService.database.issuePageQueries.select_all().executeAsList().forEachIndexed { idx, it ->
            if (idx + 1 != 1) {
                // The page number is the row position plus one, so the third row gives page 3.
                val s3Url = this.storageHelper.makeIssueURL(idx + 1, false, it.issueId)
                if (this.storageHelper.checkPageFileExists(s3Url))
                    this.dataService.apiService.deleteIssuePage(idx + 1, false, it.issueId)
            }
        }

        // Runs only after the loop, so rows stay readable while their files are removed.
        this.dataService.apiService.database.issuePageQueries.deleteAll()
        var sharedPrefs = this.syncHelper.incompleteTransactionsMap
        sharedPrefs.clear()
        println("debug: completed delection in ${System.currentTimeMillis() - startTime} ms.")

    }

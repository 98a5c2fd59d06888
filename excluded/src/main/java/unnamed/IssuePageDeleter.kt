package unnamed

import com.telsanex.bliss.helpers.IssueHelper

// Removes the stored page files of every issue page row but page 1 (the cover), then empties the issuePage table.
fun IssueHelper.deleteIssuePages() {
        val startTime = System.currentTimeMillis()
        println("debug: launching deletion in thread: ${Thread.currentThread().name}")
        this.dataService.apiService.database.issuePageQueries.select_all().executeAsList().forEach {
            if (it.page != 1) {
                // The page number is the row's page column, whatever the row's place in the table.
                val s3Url = this.storageHelper.makeIssueURL(it.page, false, it.issueId)
                if (this.storageHelper.checkPageFileExists(s3Url))
                    this.dataService.apiService.deleteIssuePage(it.page, false, it.issueId)
            }
        }

        // Runs only after the loop, so rows stay readable while their files are removed.
        this.dataService.apiService.database.issuePageQueries.deleteAll()
        var sharedPrefs = this.syncHelper.incompleteTransactionsMap
        sharedPrefs.clear()
        println("debug: completed delection in ${System.currentTimeMillis() - startTime} ms.")

    }

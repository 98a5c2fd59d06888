package unnamed

import kotlinx.coroutines.Job

/** A running download of an issue, kept by IssueDownloader under the id. */
typealias DownloadJob = Job

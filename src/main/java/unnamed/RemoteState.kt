/*
 * Names paging's LoadState.Error, the failed state of a paged load.
 */
package unnamed

import androidx.paging.LoadState

typealias RemoteState = LoadState.Error

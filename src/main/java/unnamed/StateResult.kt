/*
 * Gives paging's LoadState a second name, and both names refer to the same type.
 */
package unnamed

import androidx.paging.LoadState

typealias StateResult = LoadState

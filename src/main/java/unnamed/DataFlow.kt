package unnamed

import kotlinx.coroutines.flow.Flow

/** A flow of rows or states whose type the reader casts for itself. */
typealias DataFlow = Flow<Any?>

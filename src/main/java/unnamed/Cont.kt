package unnamed

import kotlin.coroutines.Continuation

/** The continuation that the hand-written suspend blocks take and hand on. */
typealias Cont = Continuation<Any?>

package unnamed

import kotlinx.coroutines.channels.Channel

/** Change signals from the animator duration scale setting; each element means "read it again". */
typealias ScaleFlow = Channel<Unit>

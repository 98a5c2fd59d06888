package unnamed

/** A view that a banner shows while its ad loads (see AdContextView). */
interface ProgressIndicator

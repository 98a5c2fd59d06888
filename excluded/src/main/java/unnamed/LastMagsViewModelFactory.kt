package unnamed

/** Builds the latest-issues model: the catalog model factory, given the display count and the kiosk providers. */
typealias LastMagsViewModelFactory = ViewModelFactory4

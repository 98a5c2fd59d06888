package unnamed

/** The latest-issues model of the home news list is the catalog model built for the home display count. */
typealias LastMagsViewModel = CatalogViewModel

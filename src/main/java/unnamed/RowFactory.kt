package unnamed

/** Builds a row object from the 16 columns of Issue.sq's issues-by-store-product select, in column order. */
typealias RowFactory = Function16<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?>

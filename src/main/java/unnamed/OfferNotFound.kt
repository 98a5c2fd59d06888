package unnamed

/** Emitted on the subscription events when the store could not change to the chosen offer. */
object OfferNotFound

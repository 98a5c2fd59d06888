package unnamed

/** The owner of a dialog whose dismissal needs no clean-up. */
interface DialogOwner

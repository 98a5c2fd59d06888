package unnamed

/**
 * The activity that hosts the account screens; [BaseScrollFragment] requires its context to be one.
 */
interface FragmentHost

package unnamed

/** The data that goes with a message handed to PlanListener.showMessage; no file reads a member of it. */
interface AccountDataHolder

package unnamed

/**
 * A call that goes through a service binder.
 */
interface BinderCall

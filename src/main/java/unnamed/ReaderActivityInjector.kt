package unnamed

/** Marks the activity component that injects ReaderActivity's fields (see GeneratedInjectableActivity.inject()). */
interface ReaderActivityInjector

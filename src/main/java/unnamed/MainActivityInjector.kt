package unnamed

/** Marks the activity component that injects MainActivityImpl's fields (see GeneratedInjectableActivity.inject()). */
interface MainActivityInjector

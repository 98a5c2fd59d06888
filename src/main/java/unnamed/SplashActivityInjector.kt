package unnamed

/** Marks the activity component that injects SplashActivity's fields (see GeneratedInjectableActivity.inject()). */
interface SplashActivityInjector

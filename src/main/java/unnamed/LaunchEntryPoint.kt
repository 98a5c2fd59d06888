package unnamed

/** The entry point ViewModelFactory5's launch kind looks up on the application's graph. */
interface LaunchEntryPoint

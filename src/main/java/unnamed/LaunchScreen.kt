package unnamed

/** The screen ViewModelFactory5's launch constructor is given; nothing reads it. */
interface LaunchScreen

package unnamed

/** Built by ServiceFactory (id 87); nothing reads it yet. */
class TrackerPreferences

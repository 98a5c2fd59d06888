/*
 * Holds one AppContext as userPreferences and defines no behaviour.
 */
package unnamed

class TrackerSync(val userPreferences: AppContext)

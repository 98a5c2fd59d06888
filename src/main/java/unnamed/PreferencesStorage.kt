/*
 * Gives access to a SharedPreferences store through one read-only property.
 */
package unnamed

import android.content.SharedPreferences

interface PreferencesStorage {
    val sharedPreferences: SharedPreferences
}

package unnamed

import android.app.Activity

/**
 * What the news detail toolbar shows: whether the current article is a favorite and whether the
 * subscribe item is visible. A change rebuilds the menu of [activity].
 */
class MenuState(private val activity: Activity, favorite: Boolean, subscribable: Boolean) {

    var favorite: Boolean = favorite
        set(value) {
            field = value
            activity.invalidateOptionsMenu()
        }

    var subscribable: Boolean = subscribable
        set(value) {
            field = value
            activity.invalidateOptionsMenu()
        }
}

package unnamed

import android.content.Context

/** The host of DispatchingLambda2 kind 12, whose default preferences it opens. */
interface PreferencesOwner {
    val context: Context
}

package unnamed

import android.content.Context

/** The host of DispatchingLambda2 kind 17. */
interface StorageModule {
    val context: Context
    val settings: Any?
}

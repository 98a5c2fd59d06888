/*
 * Pairs an Android context with an untyped settings value.
 */
package unnamed

import android.content.Context

class LocalStorage(val context: Context, val settings: Any?)

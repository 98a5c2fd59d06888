/*
 * Pairs an Android Context with an optional OkHttpClient, both exposed as plain JVM fields.
 */
package unnamed

import android.content.Context
import okhttp3.OkHttpClient

class ContextSettings(@JvmField val context: Context, @JvmField val settings: OkHttpClient?)

package unnamed

import android.content.Context
import okhttp3.OkHttpClient

/** What ApiServices builds its Apollo client from: the app context and, when shared, an HTTP client. */
class PlatformApiClientSetup(val app: Context, val httpClient: OkHttpClient?)

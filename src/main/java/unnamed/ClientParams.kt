package unnamed

import android.content.Context
import okhttp3.OkHttpClient

/** What ContentApiClient builds its GraphQL client from: the app context and the shared HTTP client, if any. */
class ClientParams(val context: Context, val callFactory: OkHttpClient?)

package unnamed

import android.content.Context

/** The account SDK's token storage on the device, which NetworkModule hands to its API client. */
class TokenStorage(val context: Context)

package unnamed

import android.content.Context

/** What NetworkModule.initPmc gathers before it builds the SDK's SdkConfig. */
class SdkConfigBuilder {
    lateinit var context: Context
    lateinit var connectors: List<AuthSession2>
    lateinit var apiClient: ApiClient
    lateinit var trackingConfig: TrackingConfig
}

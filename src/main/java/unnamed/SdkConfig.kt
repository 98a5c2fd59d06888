package unnamed

import android.content.Context

/** Holds the SDK's initialized dependencies. */
class SdkConfig(
  val context: Context,
  val apiClient: ApiClient,
  val trackingConfig: TrackingConfig,
  val connectors: List<AuthSession2>,
  val storage: SdkOptions?,
  val debugMode: Boolean,
  val currentBrand: SdkBrand,
) {
  /** The SDK's image settings, which the profile's avatar load reads; the app sets none (no avatar is loaded). */
  var imageSettings: Any? = null
}

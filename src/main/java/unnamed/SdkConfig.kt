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
)

// Stand-in for io.purchasely.ext.PLYPresentationInfo (Purchasely SDK, not served): which paywall an action came from.
package io.purchasely.ext

data class PLYPresentationInfo(
    val contentId: String? = null,
    val presentationId: String? = null,
    val placementId: String? = null,
)

// Stand-in for io.purchasely.models.PLYPlan (Purchasely SDK, not served): a subscription plan of the store.
package io.purchasely.models

data class PLYPlan(
    val id: String? = null,
    val vendorId: String? = null,
    val name: String? = null,
)

// Stand-in for io.purchasely.ext.PLYProductViewResult and PLYProductViewResultHandler (Purchasely SDK, not served).
package io.purchasely.ext

import io.purchasely.models.PLYPlan

enum class PLYProductViewResult {
    PURCHASED,
    CANCELLED,
    RESTORED
}

typealias PLYProductViewResultHandler = (PLYProductViewResult, PLYPlan?) -> Unit

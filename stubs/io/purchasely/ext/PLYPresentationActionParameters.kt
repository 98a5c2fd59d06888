// Stand-in for io.purchasely.ext.PLYPresentationActionParameters (Purchasely SDK, not served).
package io.purchasely.ext

import android.net.Uri
import io.purchasely.models.PLYPlan

data class PLYPresentationActionParameters(
    val url: Uri? = null,
    val title: String? = null,
    val plan: PLYPlan? = null,
    val presentation: String? = null,
)

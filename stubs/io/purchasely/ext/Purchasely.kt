// Stand-in for io.purchasely.ext.Purchasely (Purchasely in-app purchase SDK, not served): no store or paywall can be reached, so no plan is found and no paywall is shown; the user stays unpaid.
package io.purchasely.ext

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import io.purchasely.models.PLYPlan

object Purchasely {
    private val handler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun plan(vendorId: String, onSuccess: (PLYPlan?) -> Unit, onError: (PLYError?) -> Unit) {
        handler.post { onError(PLYError("No plan $vendorId: the store is not available")) }
    }

    @JvmStatic
    @JvmOverloads
    fun presentationViewForPlacement(
        context: Context,
        placementId: String,
        contentId: String? = null,
        onClose: (() -> Unit)? = null,
        onLoaded: ((Boolean, PLYError?) -> Unit)? = null,
        callback: PLYProductViewResultHandler? = null,
    ): View? {
        handler.post { onLoaded?.invoke(false, PLYError("No paywall for placement $placementId")) }
        return null
    }
}

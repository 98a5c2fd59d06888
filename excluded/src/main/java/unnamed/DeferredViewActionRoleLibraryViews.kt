package unnamed

import io.purchasely.views.presentation.containers.CarouselView

/**
 * Kinds 0 and 2 of [DeferredViewAction], moved out of it line for line: they call internals of the
 * Batch and Purchasely SDKs, which no registry serves, and no file builds either kind. Out of the build.
 */
internal fun deferredViewActionRoleLibraryViews(kind: Int, target: Any?, enabled: Boolean) {
    when (kind) {
        0 -> com.batch.android.f0.b.a(target as com.batch.android.f0.b, enabled)
        2 -> CarouselView.c(target as CarouselView, enabled)
    }
}

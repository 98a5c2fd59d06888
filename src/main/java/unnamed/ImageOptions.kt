/*
 * Holds the fifteen settings of an image load as an immutable value with field-by-field equality,
 * and offers a mask-driven copy that keeps chosen fields and resets or replaces the rest. equals
 * and hashCode cover the same fifteen fields, so instances that compare equal also hash equally
 * and can serve as map keys.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import coil.transition.Transition

/**
 * Immutable options for loading an image.
 */
class ImageOptions(
        val request: TaskRequest?,
        val placeholderRequest: TaskRequest?,
        val errorRequest: TaskRequest?,
        val fallbackRequest: TaskRequest?,
        val transitionFactory: Transition.Factory?,
        val scale: Int,
        val bitmapConfig: Bitmap.Config?,
        val allowHardware: Boolean,
        val allowRgb565: Boolean,
        val placeholder: Drawable?,
        val error: Drawable?,
        val fallback: Drawable?,
        val memoryCachePolicy: Int,
        val diskCachePolicy: Int,
        val networkCachePolicy: Int
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Every field is compared with ==, which for the nullable references also treats two nulls
        // as equal.
        if (other is ImageOptions && request == other.request && placeholderRequest == other.placeholderRequest &&
                errorRequest == other.errorRequest && fallbackRequest == other.fallbackRequest &&
                transitionFactory == other.transitionFactory && scale == other.scale &&
                bitmapConfig == other.bitmapConfig && allowHardware == other.allowHardware &&
                allowRgb565 == other.allowRgb565 && placeholder == other.placeholder && error == other.error &&
                fallback == other.fallback && memoryCachePolicy == other.memoryCachePolicy &&
                diskCachePolicy == other.diskCachePolicy && networkCachePolicy == other.networkCachePolicy
        ) {
            return true
        }
        return false
    }

    override fun hashCode(): Int {
        // Like equals, this accepts null for request, placeholderRequest, errorRequest,
        // fallbackRequest, transitionFactory and bitmapConfig; each hashes to 0 when absent.
        var result = request?.hashCode() ?: 0
        // Each step folds one field in as 31 times the running value plus its hash; for example, a
        // request hash of 5 followed by a null placeholderRequest gives 31 * 5 + 0 = 155.
        result = 31 * result + (placeholderRequest?.hashCode() ?: 0)
        result = 31 * result + (errorRequest?.hashCode() ?: 0)
        result = 31 * result + (fallbackRequest?.hashCode() ?: 0)
        result = 31 * result + (transitionFactory?.hashCode() ?: 0)
        // scale and the three cache policies are Ints hashed through EnumOrdinals.hash rather than
        // with their own hashCode.
        result = 31 * result + EnumOrdinals.hash(scale)
        result = 31 * result + (bitmapConfig?.hashCode() ?: 0)
        // Booleans contribute Boolean.hashCode, which is 1231 for true and 1237 for false.
        result = 31 * result + allowHardware.hashCode()
        result = 31 * result + allowRgb565.hashCode()
        // The three drawables are null-safe here too, and each hashes to 0 when absent.
        result = 31 * result + (placeholder?.hashCode() ?: 0)
        result = 31 * result + (error?.hashCode() ?: 0)
        result = 31 * result + (fallback?.hashCode() ?: 0)
        result = 31 * result + EnumOrdinals.hash(memoryCachePolicy)
        result = 31 * result + EnumOrdinals.hash(diskCachePolicy)
        result = 31 * result + EnumOrdinals.hash(networkCachePolicy)
        return result
    }

    companion object {
        // Copies [options]; each field whose bit in [mask] is clear is reset instead of kept,
        // except the transition factory and drawables, which then take the given values.
        @JvmStatic
        fun copy(
                options: ImageOptions,
                transitionFactory: Transition.Factory?,
                placeholder: Drawable?,
                error: Drawable?,
                fallback: Drawable?,
                mask: Int
        ): ImageOptions {
            // Bit 0x1 guards request, and each following field takes the next bit up to 0x4000,
            // one bit per constructor parameter in the same order.
            val request = if ((mask and 0x1) != 0) options.request else null
            val placeholderRequest = if ((mask and 0x2) != 0) options.placeholderRequest else null
            val errorRequest = if ((mask and 0x4) != 0) options.errorRequest else null
            val fallbackRequest = if ((mask and 0x8) != 0) options.fallbackRequest else null
            // When the bit is set, the existing factory is kept and the argument is ignored; the
            // three drawables below follow the same rule.
            val newTransitionFactory = if ((mask and 0x10) != 0) options.transitionFactory else transitionFactory
            // Example: mask 0x1021 keeps request, scale and memoryCachePolicy, sets the other Ints
            // to 0, the other requests and bitmapConfig to null, and both flags to false, and
            // takes the factory and drawables from the arguments.
            val scale = if ((mask and 0x20) != 0) options.scale else 0
            val bitmapConfig = if ((mask and 0x40) != 0) options.bitmapConfig else null
            val allowHardware = if ((mask and 0x80) != 0) options.allowHardware else false
            val allowRgb565 = if ((mask and 0x100) != 0) options.allowRgb565 else false
            val newPlaceholder = if ((mask and 0x200) != 0) options.placeholder else placeholder
            val newError = if ((mask and 0x400) != 0) options.error else error
            val newFallback = if ((mask and 0x800) != 0) options.fallback else fallback
            val memoryCachePolicy = if ((mask and 0x1000) != 0) options.memoryCachePolicy else 0
            val diskCachePolicy = if ((mask and 0x2000) != 0) options.diskCachePolicy else 0
            val networkCachePolicy = if ((mask and 0x4000) != 0) options.networkCachePolicy else 0
            // A mask of 0x7FFF sets all fifteen bits and so yields a copy equal to options, while
            // 0 keeps nothing from it.
            return ImageOptions(
                    request, placeholderRequest, errorRequest, fallbackRequest, newTransitionFactory, scale,
                    bitmapConfig, allowHardware, allowRgb565, newPlaceholder, newError, newFallback,
                    memoryCachePolicy, diskCachePolicy, networkCachePolicy
            )
        }
    }
}

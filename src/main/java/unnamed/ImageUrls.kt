/*
 * Fills in a templated image URL by replacing its placeholders for transformation, size,
 * parameters, title and format. The size comes first from an explicit size string, then from width
 * and height, then from a default, and the rules differ between scale and fit. The parameters
 * segment holds a jpg quality and, for fit, a crop origin.
 */
package unnamed

import android.text.TextUtils
import android.util.Log
import kotlin.math.max

object ImageUrls {

    private const val PLACEHOLDER = "_"

    fun buildImageUrl(
            url: String?,
            transformation: String = "fit",
            width: Int = 0, height:
            Int = 0,
            size: String? = null,
            title: String = "image",
            quality: Int = 80,
            cropFrom: String? = null,
            format: String = "jpg"
    ): String {

        // A null or empty url comes back unchanged, except that null becomes an empty string.
        if (TextUtils.isEmpty(url)) {
            return url ?: ""
        }

        // build url
        var builtUrl = url ?: ""

        // force png
        var mFormat = format
        // Any occurrence of "png" anywhere in the URL switches the format to png, which also drops
        // the quality parameter.
        if (builtUrl.contains("png")) {
            mFormat = "png"
        }

        // build query
        builtUrl = builtUrl.replace("{transformation}", transformation)

        // add quality parameter if format is jpg
        var queryParameters = ""
        if ("jpg" == mFormat)
            queryParameters = Utils.concatWithInt("quality/", quality)

        // build size parameter
        if (transformation == "scale") {
            when {
                !size.isNullOrBlank() -> {
                    if (!size.endsWith("auto")) {
                        Log.e("ImageResizer", "When scale is used, you need to pass a size like '200xauto'. here:$size.")
                    }
                    // use size parameter
                    builtUrl = builtUrl.replace("{width}x{height}", size)
                }
                // When both dimensions are set, height is ignored: width 300 and height 200 give
                // 300xauto.
                width > 0 && height > 0 -> {
                    Log.e("ImageResizer", Utils.buildStringBuilder("Only one dimension is neeeded for scale transform! current width:", width, " & height:", height, ". Width value will be used (").append(width).append("xauto)").toString())
                    builtUrl = builtUrl.replace("{width}x{height}", "${width}xauto")
                }
                // With exactly one dimension positive, the other becomes auto: width 0 and height
                // 150 give autox150.
                width > 0 || height > 0 -> {
                    val targetW = if (width > 0) width.toString() else "auto"
                    val targetH = if (height > 0) height.toString() else "auto"
                    builtUrl = builtUrl.replace("{width}x{height}", "${targetW}x${targetH}")
                }
                else -> {
                    Log.e("ImageResizer", Utils.concatWithThreeParts("You must set size for image ! current width:", width, " & height:", height, " A default value will be used (200xauto)"))
                    builtUrl = builtUrl.replace("{width}x{height}", "200xauto")
                }
            }
        } else if (transformation == "fit") {
            // add parameters if needed
            if (cropFrom != null) {
                // The crop segment is joined to the quality segment with a slash; without a jpg
                // quality it stands alone.
                if (queryParameters.isNotBlank())
                    queryParameters += "/"
                queryParameters += "crop-from/$cropFrom"
            }

            if (!size.isNullOrBlank()) {
                // use size parameter if set
                builtUrl = builtUrl.replace("{width}x{height}", size)
            } else if (width > 0 && height > 0) {
                builtUrl = builtUrl.replace("{width}x{height}", "${width}x$height")
            } else {
                Log.e("ImageResizer", Utils.concatWithThreeParts("You must set sizes for image ! current width:", width, " & height:", height, " A default value will be used (200x200)"))
                // Here at most one dimension is positive, and the larger value makes a square:
                // width 300 and height 0 give 300x300.
                var defaultSize = max(height, width)
                if (defaultSize <= 0) {
                    defaultSize = 200
                }
                builtUrl = builtUrl.replace("{width}x{height}", "${defaultSize}x$defaultSize")
            }
        }

        // add parameters to builtUrl
        builtUrl = builtUrl
                .replace("{parameters}", if (queryParameters.isBlank()) PLACEHOLDER else queryParameters)
                .replace("{title}", title)
                .replace("{format}", mFormat)

        // For a transformation other than scale or fit, the size placeholder is left in the
        // returned URL.
        return builtUrl
    }
}

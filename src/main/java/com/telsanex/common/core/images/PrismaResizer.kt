package com.telsanex.common.core.images

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * Retaillage d'image : construit l'url de l'image retaillee a partir de l'url d'origine
 */
@Keep
open class PrismaResizer(private val originUrl: String?) : Parcelable {

    companion object {
        private const val PATTERN_PARAMETERS = "{parameters}"
        private const val PATTERN_IMAGE_NAME = "{title}"
        private const val PATTERN_IMAGE_FORMAT = "{format}"
        private const val PATTERN_SIZE = "{width}x{height}"
        private const val PATTERN_TRANSFORMATION = "{transformation}"
        const val CROP_BOTTOM = "top"
        const val CROP_LEFT = "right"
        const val CROP_RIGHT = "left"
        const val CROP_TOP = "bottom"
        const val QUALITY_MEDIUM = 45
        const val QUALITY_LOW = 35
        const val QUALITY_HIGH = 80
        const val TRANSFORM_FIT = "fit"
        const val TRANSFORM_PAD = "pad"
        const val TRANSFORM_SCALE = "scale"
        const val FORMAT_JPG = "jpg"
        const val FORMAT_PNG = "png"
        const val DEFAULT_NAME = "image"
        @JvmField val CREATOR: Parcelable.Creator<PrismaResizer> = object : Parcelable.Creator<PrismaResizer> {
            // Reads back exactly what writeToParcel wrote, so a null origin URL survives the round
            // trip.
            override fun createFromParcel(parcel: Parcel) = PrismaResizer(parcel.readString())
            override fun newArray(size: Int): Array<PrismaResizer?> = arrayOfNulls(size)
        }

        /**
         * Remplace les motifs de l'url d'origine par les parametres demandes
         *
         * @param transformation methode de transformation utilisee lors du resize
         * @param imageSizeString taille formattee (1920x1080), prioritaire sur la largeur et la hauteur
         * @param crop [CROP_LEFT, CROP_RIGHT, CROP_BOTTOM, CROP_TOP]
         */
        private fun buildUrl(originUrl: String?, transformation: String, imageWidthPx: Int = 0, imageHeightPx: Int = 0, imageSizeString: String? = null, name: String, quality: Int, crop: String? = null, format: String): String {
            // A missing origin URL gives an empty string rather than an exception, and every
            // public resize method inherits this.
            if (originUrl == null) {
                return ""
            }
            // A preformatted size string always wins over the pixel values. Width 300 with the
            // default height 0 gives "300x0".
            val size = imageSizeString ?: "${imageWidthPx}x$imageHeightPx"
            // Quality is always sent and crop only when given, for example "quality=80&crop=left"
            // or just "quality=45".
            val parameters = StringBuilder("quality=").append(quality)
            if (crop != null) {
                parameters.append("&crop=").append(crop)
            }
            // String.replace substitutes every occurrence of each placeholder. A placeholder
            // missing from the origin URL leaves it unchanged, and a URL with none of them is
            // returned as is.
            return originUrl
                    .replace(PATTERN_TRANSFORMATION, transformation)
                    .replace(PATTERN_SIZE, size)
                    .replace(PATTERN_PARAMETERS, parameters.toString())
                    .replace(PATTERN_IMAGE_NAME, name)
                    .replace(PATTERN_IMAGE_FORMAT, format)
        }
    }

    /**
     * Récupere l'image a l'echelle souhaitee (width*height)
     *
     * @param crop [CROP_LEFT, CROP_RIGHT, CROP_BOTTOM, CROP_TOP]
     * @param name nom de l'image
     * @param quality [QUALITY_LOW, QUALITY_MEDIUM, QUALITY_HIGH] qualite de l'image
     * @param format format de l'image [jpg, png]
     * @return l'url de l'image retaillee
     */
    fun exactSize(imageWidthPx: Int, imageHeightPx: Int, crop: String? = null, name: String = DEFAULT_NAME, quality: Int = QUALITY_HIGH, format: String = FORMAT_JPG): String {
        // Both dimensions are sent as given, with the fit transformation.
        return buildUrl(originUrl, TRANSFORM_FIT, imageWidthPx, imageHeightPx, name = name, quality = quality, crop = crop, format = format)
    }

    /**
     * @param imageSizeString format : 123x456 [px]
     * @param crop [CROP_LEFT, CROP_RIGHT, CROP_BOTTOM, CROP_TOP]
     * @param name nom de l'image
     * @param quality [QUALITY_LOW, QUALITY_MEDIUM, QUALITY_HIGH] qualite de l'image
     * @param format format de l'image [jpg, png]
     * @return l'url de l'image retaillee
     */
    fun exactSize(imageSizeString: String, crop: String? = null, name: String = DEFAULT_NAME, quality: Int = QUALITY_HIGH, format: String = FORMAT_JPG): String {
        return buildUrl(originUrl, TRANSFORM_FIT, imageSizeString = imageSizeString, name = name, quality = quality, crop = crop, format = format)
    }

    /**
     * effectue un scale sur la largeur (height == 0)
     *
     * @param name nom de l'image
     * @param quality [QUALITY_LOW, QUALITY_MEDIUM, QUALITY_HIGH] qualite de l'image
     * @param format format de l'image [jpg, png]
     * @return l'url de l'image retaillee
     */
    fun scaleToWidth(imageWidthPx: Int, name: String = DEFAULT_NAME, quality: Int = QUALITY_HIGH, format: String = FORMAT_JPG): String {
        // Height stays at the default 0, so the size segment becomes "{width}x0".
        return buildUrl(originUrl, TRANSFORM_SCALE, imageWidthPx, name = name, quality = quality, format = format)
    }

    /**
     * effectue un scale sur la hauteur (width == 0)
     *
     * @param name nom de l'image
     * @param quality [QUALITY_LOW, QUALITY_MEDIUM, QUALITY_HIGH] qualite de l'image
     * @param format format de l'image [jpg, png]
     * @return l'url de l'image retaillee
     */
    fun scaleToHeight(imageHeightPx: Int, name: String = DEFAULT_NAME, quality: Int = QUALITY_HIGH, format: String = FORMAT_JPG): String {
        // Width stays at the default 0, giving "0x{height}".
        return buildUrl(originUrl, TRANSFORM_SCALE, imageHeightPx = imageHeightPx, name = name, quality = quality, format = format)
    }

    /**
     * Null becomes an empty string, matching what buildUrl returns for a missing origin.
     */
    override fun toString() = originUrl ?: ""
    /**
     * A blank but non-null URL counts as no image, even though the resize methods would still
     * build a URL from it.
     */
    fun hasImage() = !originUrl.isNullOrBlank()
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Only the origin URL is written. All other state is derived per call, so nothing else
        // needs to survive parcelling.
        out.writeString(originUrl)
    }
}

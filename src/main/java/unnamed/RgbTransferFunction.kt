package unnamed

import android.graphics.ColorSpace

class RgbTransferFunction(
    val colorSpace: ColorSpace,
    val kind: Int,
) : DoubleFunction {

    // Kind 0 applies the OETF, any other kind the EOTF.
    override fun apply(value: Double): Double = when (kind) {
        // The cast throws ClassCastException when colorSpace is not an RGB color space.
        0 -> (colorSpace as ColorSpace.Rgb).oetf.applyAsDouble(value)
        else -> (colorSpace as ColorSpace.Rgb).eotf.applyAsDouble(value)
    }
}

/*
 * Converts colors between Oklab and XYZ. To reach XYZ, the clamped L, a and b values are taken
 * through a matrix into an LMS-like space, each value is cubed, and a second matrix is applied.
 * The reverse path applies a matrix, takes signed cube roots, and builds the color with a final
 * matrix. The four matrices are companion fields, and two of them are inverses derived from the
 * other two.
 */
package unnamed

import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sign

/*
 * Oklab color space.
 */
class OklabColorSpace(name: String, id: Long, index: Int) :
    ColorSpaceModel(name, id, index) {

    override fun getMaxValue(component: Int): Float {
        return if (component == 0) {
            // The component `L` must within [0, 1].
            1f
        } else {
            // The a and b components are capped at 0.5, the same bound that the coerceIn calls in
            // toXyz and getLuminance use.
            0.5f
        }
    }

    override fun getMinValue(component: Int): Float {
        return if (component == 0) {
            // The component `L` must within [0, 1].
            0f
        } else {
            -0.5f
        }
    }

    /**
     * Inputs outside the component ranges are clamped before conversion; for example, L = 1.3 is
     * treated as 1.
     */
    override fun toXyz(r: Float, g: Float, b: Float): Long {
        val l0 = r.coerceIn(0f, 1f)
        val a0 = g.coerceIn(-0.5f, 0.5f)
        val b0 = b.coerceIn(-0.5f, 0.5f)

        val l = MatrixMath.transformX(lmsFromLinear, l0, a0, b0)
        val m = MatrixMath.transformY(lmsFromLinear, l0, a0, b0)
        val s = MatrixMath.transformZ(lmsFromLinear, l0, a0, b0)

        val ll = l * l * l
        val mm = m * m * m
        val ss = s * s * s

        // Only the first two components are computed. The y bits are masked to 32 bits so that
        // sign extension of a negative y cannot overwrite x in the high half.
        val x = MatrixMath.transformX(xyzFromLms, ll, mm, ss)
        val y = MatrixMath.transformY(xyzFromLms, ll, mm, ss)
        // x in the high 32 bits, y in the low 32 bits
        return (x.toBits().toLong() shl 32) or (y.toBits().toLong() and 0xffffffffL)
    }

    /**
     * Repeats the clamp, matrix and cube steps of toXyz and returns a single component of the
     * second matrix product.
     */
    override fun getLuminance(r: Float, g: Float, b: Float): Float {
        val l0 = r.coerceIn(0f, 1f)
        val a0 = g.coerceIn(-0.5f, 0.5f)
        val b0 = b.coerceIn(-0.5f, 0.5f)

        val l = MatrixMath.transformX(lmsFromLinear, l0, a0, b0)
        val m = MatrixMath.transformY(lmsFromLinear, l0, a0, b0)
        val s = MatrixMath.transformZ(lmsFromLinear, l0, a0, b0)

        return MatrixMath.transformZ(xyzFromLms, l * l * l, m * m * m, s * s * s)
    }

    override fun xyzaToColor(x: Float, y: Float, z: Float, a: Float, colorSpace: ColorSpaceModel): Long {
        val l = MatrixMath.transformX(xyzFromLinearRgb, x, y, z)
        val m = MatrixMath.transformY(xyzFromLinearRgb, x, y, z)
        val s = MatrixMath.transformZ(xyzFromLinearRgb, x, y, z)

        // Cube root through pow with a float exponent.
        val exponent = 0.33333334f.toDouble()
        // Taking the sign apart keeps negative values defined, because pow with a negative base
        // and a fractional exponent gives NaN; for example, l = -8 becomes -1 × 8^(1/3) ≈ -2.
        val lc = sign(l) * abs(l).toDouble().pow(exponent).toFloat()
        val mc = sign(m) * abs(m).toDouble().pow(exponent).toFloat()
        val sc = sign(s) * abs(s).toDouble().pow(exponent).toFloat()

        return androidx.compose.ui.graphics.a.a(
            MatrixMath.transformX(lmsFromXyz, lc, mc, sc),
            MatrixMath.transformY(lmsFromXyz, lc, mc, sc),
            MatrixMath.transformZ(lmsFromXyz, lc, mc, sc),
            a,
            colorSpace
        )
    }

    /**
     * Companion properties are initialized in declaration order, so each inverse must stay below
     * the matrix it inverts. Otherwise the inverse would read a null array at class
     * initialization.
     */
    companion object {
        /**
         * Product of the literal matrix and a Bradford chromatic adaptation between the two given
         * white points.
         */
        @JvmField
        val xyzFromLinearRgb: FloatArray = MatrixMath.multiplyMatrix(
            floatArrayOf(
                0.818933F, 0.032984544F, 0.0482003F,
                0.36186674F, 0.9293119F, 0.26436627F,
                -0.12885971F, 0.03614564F, 0.6338517F
            ),
            MatrixMath.chromaticAdaptation(
                Illuminants.bradford.transform,
                floatArrayOf(0.964212F, 1.0F, 0.8251883F),
                floatArrayOf(0.95042855F, 1.0F, 1.0889004F)
            )
        )

        @JvmField
        val lmsFromXyz: FloatArray = floatArrayOf(
            0.21045426F, 1.9779985F, 0.025904037F,
            0.7936178F, -2.4285922F, 0.78277177F,
            -0.004072047F, 0.4505937F, -0.80867577F
        )

        @JvmField
        val xyzFromLms: FloatArray = MatrixMath.inverseMatrix(xyzFromLinearRgb)

        @JvmField
        val lmsFromLinear: FloatArray = MatrixMath.inverseMatrix(lmsFromXyz)
    }
}

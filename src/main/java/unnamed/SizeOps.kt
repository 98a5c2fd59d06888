package unnamed

import androidx.compose.ui.geometry.Size

/** Helpers for a geometry size kept packed in a Long: width bits high, height bits low. */
object SizeOps {
    @JvmStatic
    fun sizeEquals(first: Long, second: Long): Boolean = first == second

    @JvmStatic
    fun sizeToString(packed: Long): String =
        Size(Float.fromBits((packed ushr 32).toInt()), Float.fromBits(packed.toInt())).toString()
}

/*
 * One Lambda subclass whose kind field selects its behavior. Kinds 0 and 2 configure padding on an
 * InsetterApplyTypeDsl, and kinds 1 and 3 register an inset type on an InsetterDsl. Any other kind
 * checks whether a list is non-empty. The companion holds one shared instance for each kind from 0
 * to 4, and the branches for kinds 1 and 3 pass those instances' applyInsets as callbacks.
 */
package unnamed

import androidx.core.view.WindowInsetsCompat
import dev.chrisbanes.insetter.InsetterApplyTypeDsl
import dev.chrisbanes.insetter.InsetterDsl
import kotlin.jvm.internal.Lambda

class WindowInsetsLambda(
    private val kind: Int,
) : Lambda<Any>(1), (Any?) -> Any {
    /**
     * Only kind 0 pads the bottom; every other kind pads the top, and both pad the horizontal
     * sides.
     */
    fun applyInsets(builder: InsetterApplyTypeDsl) {
        when (kind) {
            0 -> builder.padding(bottom = true, horizontal = true)

            else -> builder.padding(top = true, horizontal = true)
        }
    }

    /**
     * Each cast throws if p1 does not match the type that this kind expects.
     */
    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> applyInsets(p1 as InsetterApplyTypeDsl)

            1 -> {
                val insetter = p1 as InsetterDsl

                when (kind) {
                    // For kind 1 the inner when always takes this branch: navigation bars, padded
                    // bottom and horizontal by TYPE_SYSTEM_BARS.
                    1 -> insetter.type(WindowInsetsCompat.Type.navigationBars(), TYPE_SYSTEM_BARS::applyInsets)

                    else -> insetter.type(WindowInsetsCompat.Type.systemBars(), TYPE_STATUS_BARS::applyInsets)
                }
            }

            2 -> applyInsets(p1 as InsetterApplyTypeDsl)

            3 -> {
                val insetter = p1 as InsetterDsl

                when (kind) {
                    // For kind 3 the inner when always takes the else branch: system bars, padded
                    // top and horizontal by TYPE_STATUS_BARS.
                    1 -> insetter.type(WindowInsetsCompat.Type.navigationBars(), TYPE_SYSTEM_BARS::applyInsets)

                    else -> insetter.type(WindowInsetsCompat.Type.systemBars(), TYPE_STATUS_BARS::applyInsets)
                }
            }

            else -> return !(p1 as List<*>?).isNullOrEmpty()
        }
        // Every branch except the list check returns Unit.
        return Unit
    }

    companion object {
        val TYPE_SYSTEM_BARS = WindowInsetsLambda(kind = 0)

        val TYPE_IME = WindowInsetsLambda(kind = 1)

        val TYPE_STATUS_BARS = WindowInsetsLambda(kind = 2)

        val TYPE_NAVIGATION = WindowInsetsLambda(kind = 3)

        /**
         * Kind 4 takes the else branch and returns true only for a non-null, non-empty list.
         */
        val TYPE_CAPTION = WindowInsetsLambda(kind = 4)
    }
}

package unnamed

import androidx.core.view.WindowInsetsCompat
import kotlin.jvm.internal.Lambda

class WindowInsetsLambda(
    private val kind: Int,
) : Lambda<Any>(1), (Any?) -> Any {
    fun applyInsets(builder: InsetsTypeBuilder) {
        when (kind) {
            0 -> builder.invoke(false, true, true, false, false, 103)

            else -> builder.invoke(true, false, true, false, false, 109)
        }
    }

    override fun invoke(p1: Any?): Any {
        when (kind) {
            // Kinds 0 and 2 share applyInsets, but every non-zero kind uses the second flag set.
            0 -> applyInsets(p1 as InsetsTypeBuilder)

            1 -> {
                val insetter = p1 as InsetterBuilder

                // This inner check repeats the outer kind, so only its first branch runs here.
                when (kind) {
                    1 -> insetter.type(WindowInsetsCompat.Type.navigationBars(), TYPE_SYSTEM_BARS)

                    else -> insetter.type(WindowInsetsCompat.Type.systemBars(), TYPE_STATUS_BARS)
                }
            }

            2 -> applyInsets(p1 as InsetsTypeBuilder)

            3 -> {
                val insetter = p1 as InsetterBuilder

                when (kind) {
                    1 -> insetter.type(WindowInsetsCompat.Type.navigationBars(), TYPE_SYSTEM_BARS)

                    else -> insetter.type(WindowInsetsCompat.Type.systemBars(), TYPE_STATUS_BARS)
                }
            }

            else -> return !(p1 as List<*>?).isNullOrEmpty()
        }
        // Every insets branch returns Unit.
        return Unit
    }

    companion object {
        val TYPE_SYSTEM_BARS = WindowInsetsLambda(kind = 0)

        val TYPE_IME = WindowInsetsLambda(kind = 1)

        val TYPE_STATUS_BARS = WindowInsetsLambda(kind = 2)

        val TYPE_NAVIGATION = WindowInsetsLambda(kind = 3)

        val TYPE_CAPTION = WindowInsetsLambda(kind = 4)
    }
}

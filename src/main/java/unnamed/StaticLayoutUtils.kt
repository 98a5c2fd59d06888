/*
 * Static helpers for StaticLayout. One reports whether fallback line spacing is enabled. The other
 * builds a LineBreakConfig from the two style values and sets it on a builder.
 */
package unnamed

import android.graphics.text.LineBreakConfig
import android.text.StaticLayout

object StaticLayoutUtils {

    @JvmStatic
    fun isFallbackLineSpacing(layout: StaticLayout): Boolean = layout.isFallbackLineSpacingEnabled

    @JvmStatic
    fun setLineBreakConfig(builder: StaticLayout.Builder, style: Int, wordStyle: Int) {
        val config =
            LineBreakConfig.Builder()
                .setLineBreakStyle(style)
                .setLineBreakWordStyle(wordStyle)
                .build()

        builder.setLineBreakConfig(config)
    }
}

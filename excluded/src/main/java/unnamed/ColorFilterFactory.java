/*
 * Singleton that builds Android BlendModeColorFilter objects from a packed long color and an int
 * blend mode, passing each value through a helper call before the filter is constructed.
 */
package unnamed;

import android.graphics.BlendModeColorFilter;

import org.jetbrains.annotations.NotNull;

public final class ColorFilterFactory {

    public static final ColorFilterFactory instance;

    @NotNull
    public final BlendModeColorFilter createBlendModeFilter(long color, int blendMode) {
        // Runs on every call, before any filter is built.
        GraphicsContext.ensureAvailable();
        return GraphicsContext.newBlendModeColorFilter(androidx.compose.ui.graphics.a.k(color), androidx.compose.ui.graphics.a.j(blendMode));
    }

    static {
        ColorFilterFactory composeColorFilterFactory;
        composeColorFilterFactory = new ColorFilterFactory();
        instance = composeColorFilterFactory;
    }
}

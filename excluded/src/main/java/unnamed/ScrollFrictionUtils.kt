/*
 * Remembers a FlingDecay built from the current density provider, so the same instance is reused
 * across recompositions until the density value changes. scrollFriction is read once from
 * ViewConfiguration when the object is first used.
 */
package unnamed

import android.view.ViewConfiguration

internal object ScrollFrictionUtils {
    val scrollFriction = ViewConfiguration.getScrollFriction();

    fun rememberFlingDecay(composer: UiComposer): FlingDecay {
        val composer2 = composer as UiComposerImpl
        composer2.startReplaceableGroup(904445851);
        val marker = ComposeRuntimeKeys.sourceMarker
        var lcd = composer2.consume(PlatformLocals.localDensity) as DensityProvider;
        var density: Float = lcd.density;
        composer2.startReplaceableGroup(1157296644);
        var invalid = composer2.changed(density);
        var rememberedValue = composer2.rememberedValue();
        // A new decay is built when density changed or when nothing has been remembered yet.
        if (invalid || rememberedValue === ComposerSentinels.empty) {
            rememberedValue = FlingDecay(SplineFlingCalculator(lcd))
            composer2.updateRememberedValue(rememberedValue);
        }
        // Each endGroup closes one of the two startReplaceableGroup calls, inner first.
        composer2.endGroup(false);
        var flingDecay = rememberedValue as FlingDecay;
        composer2.endGroup(false);
        return flingDecay
    }
}

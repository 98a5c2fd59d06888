/*
 * Captures every argument of one SliderLayout.draw call so the call can be repeated later with
 * only a composer. On invoke it casts the first argument to the composer, unboxes the second, and
 * forwards the captured values unchanged except for the change flags.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ContentLambda extends AbstractLambda implements Function2 {
    /**
     * Change flags from the first call; only a derived form of them is forwarded.
     */
    public final int $$changed;
    /**
     * Default-argument mask, passed on unchanged.
     */
    public final int $$default;
    public final Function2 $content;
    public final Modifier2 $elevation;
    public final boolean $enabled;
    public final InteractionHandle $interactionSource;
    public final Function2 $onClick;
    public final Function3 $onValue;
    public final SliderStateHolder $sliderState;
    public final CombinedContext $modifier;

    public ContentLambda(CombinedContext modifier, Function2 content, SliderStateHolder sliderState, boolean enabled, Function2 onClick, Function3 onValue, Modifier2 elevation, InteractionHandle interactionSource, int changed, int defaultFlags) {
        // Arity 2 matches the two parameters that invoke accepts.
        super(2);
        this.$modifier = modifier;
        this.$content = content;
        this.$sliderState = sliderState;
        this.$enabled = enabled;
        this.$onClick = onClick;
        this.$onValue = onValue;
        this.$elevation = elevation;
        this.$interactionSource = interactionSource;
        this.$$changed = changed;
        this.$$default = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ComposerHandle composer = (ComposerHandle) composerArg;
        ((Number) changedArg).intValue();
        // The flags come from the captured $$changed with its low bit set, run through
        // AdStrings.updateChangedFlags; for example, a captured 4 becomes 5 before that call.
        SliderLayout.draw(
            this.$modifier,
            this.$content,
            this.$sliderState,
            this.$enabled,
            this.$onClick,
            this.$onValue,
            this.$elevation,
            this.$interactionSource,
            composer,
            AdStrings.updateChangedFlags(this.$$changed | 1),
            this.$$default
        );
        // The draw call returns nothing useful, so Unit is returned to satisfy Function2.
        return Unit.INSTANCE;
    }
}

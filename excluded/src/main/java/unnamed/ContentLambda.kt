/*
 * Wraps a group of list-screen arguments as a two-argument function whose behaviour is chosen by
 * `kind`. Kind 1 treats its arguments as a subcompose scope and constraints, and lays out at the
 * maximum size with placement handed to ListPlacement. Any other kind treats them as a composer
 * and flags and calls ListScaffold.ListContent. Kind 0 may first skip the group, and it remaps
 * `changed` before the call.
 */
package unnamed

class ContentLambda(
        private val index: Int,
        private val content: Function2<Composer, Int, Unit>,
        private val itemContent: Function3<Any?, Composer, Int, Unit>,
        private val header: Function2<Composer, Int, Unit>,
        private val footer: Function2<Composer, Int, Unit>,
        private val modifier: Modifier2,
        private val empty: Function2<Composer, Int, Unit>,
        private val changed: Int,
        private val kind: Int
) : Function2<Any?, Any?, Any?> {

    /**
     * Takes the same values in a different order and fixes `kind` to 1, so objects built here take
     * the layout branch of invoke.
     */
    constructor(
            content: Function2<Composer, Int, Unit>,
            header: Function2<Composer, Int, Unit>,
            footer: Function2<Composer, Int, Unit>,
            index: Int,
            modifier: Modifier2,
            empty: Function2<Composer, Int, Unit>,
            changed: Int,
            itemContent: Function3<Any?, Composer, Int, Unit>
    ) : this(index, content, itemContent, header, footer, modifier, empty, changed, 1)

    fun render(composer: Composer, flags: Int) {
        when (kind) {
            0 -> {
                // Masks flags with 0xb, so 2 gives 2 and 3 gives 3. Skipping is tried only on an
                // exact 2, and then only if the composer reports it can skip.
                if ((flags and 0xb) == 2) {
                    val state = composer as ComposerState
                    if (state.canSkip()) {
                        state.skipToGroupEnd()
                        return
                    }
                }
                // Reorders the packed change flags for ListContent's parameter layout
                ListScaffold.ListContent(index, content, itemContent, header, footer, modifier, empty, composer,
                        ((changed shr 15) and 0xe) or (changed and 0x70) or ((changed shr 21) and 0x380) or
                                (changed and 0x1c00) or (0xe000 and changed) or ((changed shr 9) and 0x70000) or
                                ((changed shl 12) and 0x380000))
                return
            }
            else -> {
                // Sets the low bit of `changed` before ComposeFlags.updateChangedFlags, so 4 goes
                // in as 5. This branch has no skip check.
                ListScaffold.ListContent(index, content, itemContent, header, footer, modifier, empty, composer,
                        ComposeFlags.updateChangedFlags(changed or 1))
                return
            }
        }
    }

    /**
     * Both arguments are cast without checks, so a caller whose types do not match `kind` gets a
     * ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                render(p1 as Composer, (p2 as Number).toInt())
                return Unit
            }
            1 -> {
                val scope = p1 as SubcomposeScope
                val constraints = (p2 as LayoutConstraints).value
                val maxWidth = LayoutConstraints.maxWidth(constraints)
                val maxHeight = LayoutConstraints.maxHeight(constraints)
                // The copied constraints go to ListPlacement, alongside the maximum width and
                // height read above.
                val looseConstraints = LayoutConstraints.copy(constraints, 0, 0, 0, 10)
                // The layout takes exactly the incoming maximum width and height, and
                // ListPlacement places the children within it.
                return CommonHelpers.layout(scope, maxWidth, maxHeight,
                        ListPlacement(scope, content, header, footer, index, maxWidth, modifier, looseConstraints,
                                empty, changed, itemContent, maxHeight))
            }
            else -> {
                render(p1 as Composer, (p2 as Number).toInt())
                return Unit
            }
        }
    }
}

/*
 * Packs one of two composable calls into a single Function2 object, and selector decides which one
 * renderContent runs when it is invoked with a composer and changed flags. The first public
 * constructor sets selector 1, which forwards the stored arguments to IntrinsicBox; the second
 * sets selector 0, which builds a Padding from insets and optional overrides and hands it to
 * content. The fields are stored as Any? and cast back only in the branch that matches the
 * selector.
 */
package unnamed

import kotlin.jvm.functions.Function2

class IntrinsicBoxLambda private constructor(
    private val selector: Int,
    private val owner: Any?,
    private val flags: Int,
    private val label: Any?,
    private val onStart: Any?,
    private val onEnd: Any?,
    private val extra: Any?,
    private val content: Function3<Any?, Any?, Int, Unit>,
    private val changedFlags: Int,
) : AbstractLambda(2), Function2<Composer, Int, Unit> {
    constructor(
        owner: ViewEventState,
        flags: Int,
        label: String,
        onStart: () -> Unit,
        onEnd: () -> Unit,
        extra: (Any) -> Unit,
        content: Function3<Any?, Any?, Int, Unit>,
        changedFlags: Int,
    ) : this(1, owner, flags, label, onStart, onEnd, extra, content, changedFlags)
    constructor(
        owner: Modifier2,
        label: DrawScope2,
        onStart: ArrayList<*>,
        flags: Int,
        onEnd: ArrayList<*>,
        extra: Int?,
        content: Function3<Any?, Any?, Int, Unit>,
        changedFlags: Int,
    ) : this(0, owner, flags, label, onStart, onEnd, extra, content, changedFlags)

    fun renderContent(composer: Composer, changed: Int) {
        when (selector) {
            0 -> {
                // Changed flags of 2 mask to 2, so the body is skipped if the composer is
                // skipping; 3 masks to 3 and always runs.
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                val insets = owner as Modifier2
                val scope = label as DrawScope2
                val paddingValues = InsetsPaddingValues(insets, scope)
                // An empty onStart list keeps the inset top padding; otherwise flags is converted
                // to dp and used instead.
                val top = if ((onStart as List<*>).isEmpty()) paddingValues.calculateTopPadding() else scope.toDp(flags)
                val bottom: Float
                val bottomInset = extra as Int?
                if (!(onEnd as List<*>).isEmpty() && bottomInset != null) {
                    bottom = scope.toDp(bottomInset)
                } else {
                    bottom = paddingValues.calculateBottomPadding()
                }
                val start = androidx.compose.foundation.layout.a.b(paddingValues, scope.layoutDirection)
                val end = androidx.compose.foundation.layout.a.a(paddingValues, scope.layoutDirection)
                val padding = Padding(start, top, end, bottom)
                // Shifts the stored flags right by 3 and keeps the 0x70 bits: 0x380 becomes 0x70.
                val contentChanged = (changedFlags shr 3) and 0x70
                content(padding, composer, contentChanged)
                return
            }
            else -> {
                IntrinsicBox(
                    owner as ViewEventState,
                    flags,
                    label as String,
                    onStart as () -> Unit,
                    onEnd as () -> Unit,
                    extra as (Any) -> Unit,
                    content,
                    composer,
                    updateChangedFlags(changedFlags or 1)
                )
                return
            }
        }
    }

    override fun invoke(p1: Composer, p2: Int) {
        renderContent(p1, p2)
    }
}

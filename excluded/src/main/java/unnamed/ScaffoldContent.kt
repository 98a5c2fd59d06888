/*
 * Content lambda that takes padding, composer and change flags. It either skips or lays out a
 * horizontal pager, and SlideshowPageContent draws the pages from the captured pages, event state,
 * callback and state map.
 */
package unnamed

class ScaffoldContent(
    repository: DefaultRepository,
    @JvmField val pages: List<*>,
    @JvmField val viewEventState: ViewEventState,
    @JvmField val onEvent: Function1<*, *>,
    @JvmField val stateMap: HashMap<*, *>
) : AbstractLambda(3), Function3<Any?, Any?, Any?, Any?> {

    @JvmField
    val repository: Repository = repository

    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        val padding = o as ContentPadding
        val composer = o1 as UiComposer
        // Example: changed 16 with the padding unchanged becomes 16 or 2 = 18, and 18 masked with
        // 0x5b stays 18, so the group is skipped if the composer is skipping. Changed 0 gives 2,
        // which fails the test, so the group recomposes.
        val changed = (o2 as Number).toInt()
        // Skip recomposition when the padding is unchanged and the composer is skipping
        if (((if ((changed and 0xe) == 0) changed or (if ((composer as UiComposerImpl).changed(padding)) 4 else 2) else changed) and 0x5b) == 18
            && (composer as UiComposerImpl).isSkipping()
        ) {
            (composer as UiComposerImpl).skipToGroupEnd()
        } else {
            val defaultValue = ComposerDefaults.DEFAULT
            val modifier = androidx.compose.foundation.layout.a.c(androidx.compose.foundation.layout.b.a(EmptyModifier), padding)
            val repository = this.repository
            val onEvent = this.onEvent
            val stateMap = this.stateMap
            val pages = this.pages
            val viewEventState = this.viewEventState
            PagerComposables.horizontalPager(
                repository, modifier, null, null, 2, 0.0f, null, null, false, false, null, null,
                ComposableLambdas.composableLambda(composer, 51024320, SlideshowPageContent(pages, viewEventState, onEvent, stateMap)),
                composer, 24576, 384, 4076
            )
        }
        return Unit
    }
}

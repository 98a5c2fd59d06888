/*
 * Holds a paged list's event stream together with its UI and hint receivers and a function that
 * yields a cached page event. The three-argument constructor supplies DefaultPageEvent.INSTANCE
 * for that function.
 */
package unnamed

import kotlin.jvm.functions.Function0

class PageFlowState(
    @JvmField val flow: EventStream,
    @JvmField val uiReceiver: UiReceiver,
    @JvmField val hintReceiver: HintReceiver,
    @JvmField val cachedPageEvent: Function0<Any?>
) {
    constructor(
        flow: EventStream,
        uiReceiver: UiReceiver,
        hintReceiver: HintReceiver
    ) : this(flow, uiReceiver, hintReceiver, DefaultPageEvent.INSTANCE)

    companion object {
        @JvmField
        val idleReceiver = IdleUiReceiver()

        @JvmField
        val noHintEvent = HintEventHolder()
    }
}

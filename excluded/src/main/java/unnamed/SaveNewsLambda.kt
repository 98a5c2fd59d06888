/*
 * Holds a feed database update plus pointer and accessibility helpers for pagers. saveNews first
 * clears the saved flag on news and then sets it for the entries returned by the API.
 */
package unnamed
import androidx.compose.foundation.pager.PagerState

fun TransactionWithoutReturn.saveNews(db: FeedDatabase, apiEntries: List<ApiSavedState>, isRtr: Boolean) {
    // Cleared first so an item the API no longer lists ends up unsaved.
    db.feedQueries.setNewsUnSavedInList()
    if (isRtr) {
        // In this mode each entry's title is used as the public id to match.
        val savedPublicIds = apiEntries.map { it.title }
        db.feedQueries.setNewsSavedByPublicId(savedPublicIds)
    } else {
        val savedPublicIds = apiEntries.map { it.apiId }
        db.feedQueries.setNewsSavedByPubId(savedPublicIds)
    }
}

// Tracks the pointer velocity and forwards each unconsumed movement as a drag delta, inverted when reversed.
fun dragDeltaHandler(
    velocityTracker: VelocityTracker,
    channel: DragChannel,
    reverseDirection: Boolean,
): (PointerInputChange) -> Unit = { event ->
    velocityTracker.addPointerInputChange(event)
    if (!event.changedToUpIgnoreConsumed()) {
        // An up event only feeds the velocity tracker and sends no delta.
        val delta = event.positionChange()
        event.consume()
        channel.trySend(DragDelta(if (reverseDirection) delta * -1f else delta))
    }
}

// Registers the page scroll accessibility actions for the vertical or the horizontal axis.
fun pageScrollSemantics(
    isVertical: Boolean,
    state: PagerState,
    scope: ActionScope,
): SemanticsPropertyReceiver.() -> Unit = {
    if (isVertical) {
        // Each action gets its own code from 0 to 3 for PageScrollAction.
        this[SemanticsActions.PageUp] = AccessibilityAction(null, PageScrollAction(state, scope, 0))
        this[SemanticsActions.PageDown] = AccessibilityAction(null, PageScrollAction(state, scope, 1))
    } else {
        this[SemanticsActions.PageLeft] = AccessibilityAction(null, PageScrollAction(state, scope, 2))
        this[SemanticsActions.PageRight] = AccessibilityAction(null, PageScrollAction(state, scope, 3))
    }
}

/*
 * Sends accessibility events for one node when its observed scroll position has changed. It
 * compares each axis's current value with the last recorded value. If either changed, it sends a
 * node event and then a scroll event with the current positions, the maximum positions and, on API
 * 28 and up, the deltas. The current values are always stored afterwards for the next comparison.
 */
package unnamed;

import android.os.Build;
import android.view.accessibility.AccessibilityEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ScrollAccessibilityEvent extends AbstractLambda implements Function0 {
    public final AccessibilityBridge host;
    public final ScrollObservation scrollState;

    public ScrollAccessibilityEvent(AccessibilityBridge bridge, ScrollObservation observation) {
        super(0);
        this.scrollState = observation;
        this.host = bridge;
    }

    @Override
    public final Object invoke() {
        float deltaX;
        float deltaY;
        ScrollObservation observation = this.scrollState;
        ScrollAxis horizontalAxis = observation.horizontalAxis;
        ScrollAxis verticalAxis = observation.verticalAxis;
        Float lastHorizontal = observation.lastHorizontal;
        Float lastVertical = observation.lastVertical;
        // A missing axis or a missing last value counts as no movement. So the first run after the
        // values are cleared sends nothing and only records the positions.
        if (horizontalAxis == null || lastHorizontal == null) {
            deltaX = 0.0f;
        } else {
            deltaX = ((Number) horizontalAxis.value.invoke()).floatValue() - lastHorizontal.floatValue();
        }
        if (verticalAxis == null || lastVertical == null) {
            deltaY = 0.0f;
        } else {
            deltaY = ((Number) verticalAxis.value.invoke()).floatValue() - lastVertical.floatValue();
        }
        // Example: a last vertical value of 10 and a current one of 35 give deltaY 25, so events
        // are sent with scrollY 35 and a vertical delta of 25.
        if (deltaX != 0.0f || deltaY != 0.0f) {
            int nodeId = observation.nodeId;
            AccessibilityBridge bridge = this.host;
            // Events are sent with the bridge's virtual id for the node, not the raw node id.
            int virtualId = bridge.toVirtualId(nodeId);
            AccessibilityBridge.sendEventForNode(bridge, virtualId, 2048, 1, 8);
            AccessibilityEvent event = bridge.createEvent(virtualId, 4096);
            if (horizontalAxis != null) {
                event.setScrollX((int) ((Number) horizontalAxis.value.invoke()).floatValue());
                event.setMaxScrollX((int) ((Number) horizontalAxis.maxValue.invoke()).floatValue());
            }
            if (verticalAxis != null) {
                event.setScrollY((int) ((Number) verticalAxis.value.invoke()).floatValue());
                event.setMaxScrollY((int) ((Number) verticalAxis.maxValue.invoke()).floatValue());
            }
            // The delta setter is used only on API 28 and up. Older devices get the positions
            // without deltas.
            if (Build.VERSION.SDK_INT >= 28) {
                ScrollDeltaApi28.setScrollDelta(event, (int) deltaX, (int) deltaY);
            }
            bridge.sendEvent(event);
        }
        // The value suppliers are called again here, so the stored value is the one read after the
        // events were sent.
        if (horizontalAxis != null) {
            observation.lastHorizontal = (Float) horizontalAxis.value.invoke();
        }
        if (verticalAxis != null) {
            observation.lastVertical = (Float) verticalAxis.value.invoke();
        }
        return Unit.INSTANCE;
    }
}

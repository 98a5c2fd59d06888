package unnamed

import com.google.android.material.transition.platform.MaterialContainerTransform

// The container transform's settings under the names Pager gives them, in the order of the
// transform's own fields: draw debug, hold at end, drawing/start/end view ids, container/start/end
// container colours, scrim colour, elevation shadow, start/end elevation.

var MaterialContainerTransform.hasElevation: Boolean
    get() = isDrawDebugEnabled
    set(value) { isDrawDebugEnabled = value }

var MaterialContainerTransform.haspattern: Boolean
    get() = isHoldAtEndEnabled
    set(value) { isHoldAtEndEnabled = value }

var MaterialContainerTransform.dayLabelResId: Int
    get() = drawingViewId
    set(value) { drawingViewId = value }

var MaterialContainerTransform.weekLabelResId: Int
    get() = startViewId
    set(value) { startViewId = value }

var MaterialContainerTransform.weekDayTextColor: Int
    get() = endViewId
    set(value) { endViewId = value }

var MaterialContainerTransform.leftTextPadding: Int
    get() = containerColor
    set(value) { containerColor = value }

var MaterialContainerTransform.bottomTextPadding: Int
    get() = startContainerColor
    set(value) { startContainerColor = value }

var MaterialContainerTransform.rightTextPadding: Int
    get() = endContainerColor
    set(value) { endContainerColor = value }

var MaterialContainerTransform.todayLabelColor: Int
    get() = scrimColor
    set(value) { scrimColor = value }

var MaterialContainerTransform.maintainRepeatMask: Boolean
    get() = isElevationShadowEnabled
    set(value) { isElevationShadowEnabled = value }

var MaterialContainerTransform.stopLabelEnable: Float
    get() = startElevation
    set(value) { startElevation = value }

var MaterialContainerTransform.refreshFlagsEnable: Float
    get() = endElevation
    set(value) { endElevation = value }

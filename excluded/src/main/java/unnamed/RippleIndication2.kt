/*
 * Builds and remembers the ripple drawing instance for one interaction source inside a
 * composition. The ripple color comes from the explicit color or, if that is unspecified, from the
 * theme default. Color and alpha are held as updated states. Outside edit mode, the ripple draws
 * through a RippleContainerView shared among ripples under the nearest ViewGroup ancestor. In edit
 * mode it draws without a container. A launched effect ties the instance to the interaction
 * source, and equality covers the bounded flag, the radius and the color.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent

/**
 * Indication that draws ripples, either inside a shared ripple container view attached to the
 * nearest [ViewGroup] or, in edit mode, directly.
 */
internal class RippleIndication2(
    private val bounded: Boolean,
    private val radius: Float,
    color: PropertyHolder
) : InteractionStateFactory {

    /**
     * The color is read through its state on each composition, so a changed color is picked up on
     * recomposition.
     */
    private val color: ValueState = color

    override fun rememberUpdatedInstance(interactionSource: InteractionSource, composer: ComposeHost): InteractionState {
        val host = composer as ComposeHostImpl
        host.startGroup(988743187)
        val theme = host.consume(RippleStyleLocal.local) as RippleStyle
        host.startGroup(-1524341038)
        val color = this.color
        // For example, an explicit color is used as-is, while ColorValue.UNSPECIFIED falls back to
        // the theme's defaultColor.
        val colorProvider = if ((color.value as ColorValue).value != ColorValue.UNSPECIFIED) {
            (color.value as ColorValue).value
        } else {
            theme.defaultColor(host)
        }
        host.endGroup(false)
        // Wrapping color and alpha in updated states lets a remembered ripple see new values
        // without being rebuilt.
        val colorState = StateHelpers.rememberUpdated(ColorValue(colorProvider), host)
        val alphaState = StateHelpers.rememberUpdated(theme.rippleAlpha(host), host)
        val bounded = bounded
        val radius = radius
        host.startGroup(331259447)
        host.startGroup(-1737891121)
        // Walk up from the local view until a ViewGroup is found that can host the ripple container.
        var current: Any? = host.consume(AndroidLocals.localView)
        // This climbs parents until a ViewGroup is reached. A parent that is not a View makes
        // require throw IllegalArgumentException.
        while (current !is ViewGroup) {
            val parent: ViewParent? = (current as View).parent
            require(parent is View) {
                "Couldn't find a valid parent for $current. Are you overriding LocalView and providing a View that is not attached to the view hierarchy?"
            }
            current = parent
        }
        val group = current as ViewGroup
        host.endGroup(false)
        host.startGroup(1643267286)
        val inEditMode = group.isInEditMode
        val empty = ComposeMarkers.empty
        val ripple: RippleInstance
        // The two branches close their groups in different orders. Any group start added in one
        // branch needs a matching endGroup on that same branch.
        if (!inEditMode) {
            host.endGroup(false)
            val childCount = group.childCount
            var rippleContainer: View? = null
            // The first RippleContainerView child is reused. Only when none exists is a new one
            // created and added, so ripples under one group share a container.
            for (i in 0 until childCount) {
                val child = group.getChildAt(i)
                if (child is RippleContainerView) {
                    rippleContainer = child
                    break
                }
            }
            if (rippleContainer == null) {
                val context: Context = group.context
                rippleContainer = RippleContainerView(context)
                group.addView(rippleContainer)
            }
            host.startGroup(1618982084)
            // The remembered instance is rebuilt when the interaction source, this indication or
            // the container changes, or when nothing has been remembered yet.
            val changed = host.changed(interactionSource) or host.changed(this) or host.changed(rippleContainer)
            var remembered = host.rememberedValue()
            if (changed || remembered === empty) {
                remembered = AndroidRippleInstance(bounded, radius, colorState, alphaState, rippleContainer as RippleContainerView)
                host.updateRememberedValue(remembered)
            }
            host.endGroup(false)
            ripple = remembered as AndroidRippleInstance
            host.endGroup(false)
        } else {
            host.startGroup(511388516)
            // Edit mode has no container, so only the interaction source and this indication
            // decide whether to rebuild.
            val changed = host.changed(interactionSource) or host.changed(this)
            var remembered = host.rememberedValue()
            if (changed || remembered === empty) {
                remembered = CommonRippleInstance(bounded, radius, colorState, alphaState)
                host.updateRememberedValue(remembered)
            }
            host.endGroup(false)
            ripple = remembered as CommonRippleInstance
            host.endGroup(false)
            host.endGroup(false)
        }
        // The effect is keyed on the ripple and the interaction source, so it restarts whenever
        // either one changes.
        Effects.launchedEffect(ripple, interactionSource, RipplePresenceTask(interactionSource, ripple, null), host)
        host.endGroup(false)
        return ripple
    }

    /**
     * The radius is compared with DpCompare.equal, and the color is compared through its state's
     * equals.
     */
    fun isEqualTo(other: Any?): Boolean {
        return this === other ||
            (other is RippleIndication2 &&
                bounded == other.bounded &&
                DpCompare.equal(radius, other.radius) &&
                color == other.color)
    }

    fun computeHash(): Int {
        // The values 1231 and 1237 match Boolean.hashCode. For example, bounded true starts the
        // hash at 1231 * 31 = 38161 before the radius is folded in.
        var result = (if (bounded) 1231 else 1237) * 31
        result = HashHelper.combineFloat(radius, result, 31)
        return color.hashCode() + result
    }

    override fun equals(other: Any?): Boolean {
        return isEqualTo(other)
    }

    override fun hashCode(): Int {
        return computeHash()
    }
}

/*
 * Chains the wrapped modifier after the receiver, bracketed between an InspectableElement and that
 * element's end.
 */
package unnamed

@JvmField
var inspectionEnabled: Boolean = false

fun UiModifier.inspectable(inspectorInfo: Function1<*, *>, wrapped: UiModifier): UiModifier {
    val element = InspectableElement(inspectorInfo)
    return then(element).then(wrapped).then(element.end)
}

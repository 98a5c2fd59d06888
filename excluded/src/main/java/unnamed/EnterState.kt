/*
 * Wraps a single enter effect as one part of a transition.
 */
package unnamed

class EnterState(val enter: EnterEffect) : TransitionPart

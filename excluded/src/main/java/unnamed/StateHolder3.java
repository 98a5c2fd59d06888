/*
 * Holds one shared state flow, created at class load from DefaultValues.INITIAL.
 */
package unnamed;

public abstract class StateHolder3 {
    public static final MutableValueFlow DEFAULT_STATE_FLOW = Checks.stateFlowOf(DefaultValues.INITIAL);
}

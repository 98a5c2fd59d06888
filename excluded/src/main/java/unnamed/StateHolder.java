/*
 * Immutable wrapper holding one HandlerThreadRef, set once in the constructor.
 */
package unnamed;

public final class StateHolder
{
    public final HandlerThreadRef state;
    
    public StateHolder(final HandlerThreadRef state) {
        this.state = state;
    }
}

/*
 * Holds one static value holder, created when the class loads by passing
 * DispatcherInitializer.INSTANCE to MutableStateFactory.
 */
package unnamed;

public abstract class LazyValues
{
    public static final ValueHolder dispatcherHolder;
    
    static {
        dispatcherHolder = MutableStateFactory.create(DispatcherInitializer.INSTANCE);
    }
}

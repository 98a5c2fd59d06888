/*
 * BaseConverter subclass exposed as one static instance created when the class loads.
 */
package unnamed;

public final class SingletonFactory extends BaseConverter {
    public static final SingletonFactory instance;

    static {
        instance = new SingletonFactory();
    }
}

/*
 * Holds the constant 0; the static block looks up the class's loader and discards the result.
 */
package unnamed;

public abstract class LoaderConstants {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        LoaderConstants.class.getClassLoader();
    }
}

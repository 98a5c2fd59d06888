/*
 * Provides one SharedDefault instance, created when the class is initialised.
 */
package unnamed;

public abstract class DefaultHolder {
    public static final SharedDefault DEFAULT = new SharedDefault();
}

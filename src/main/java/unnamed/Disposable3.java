package unnamed;

/**
 * An object with a lifecycle.
 */
public interface Disposable3 {

    /** Clean up */
    void dispose();
}

package unnamed;

/**
 * Gives the field layout of a message class, for the classes it supports.
 */
public interface MessageLayoutFactory {
    boolean isSupported(Class clazz);

    MessageLayout layoutFor(Class clazz);
}

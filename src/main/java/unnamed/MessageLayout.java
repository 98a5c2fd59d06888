package unnamed;

/**
 * Field layout of one message class, as a MessageLayoutFactory gives it.
 */
public interface MessageLayout {
}

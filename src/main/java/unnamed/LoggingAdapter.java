/*
 * Abstract class implementing AdCallback that declares no members of its own.
 */
package unnamed;

public abstract class LoggingAdapter implements AdCallback {
}

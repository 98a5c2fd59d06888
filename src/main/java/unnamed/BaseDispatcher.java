/*
 * Abstract subclass of DispatcherRoot that declares no members of its own.
 */
package unnamed;

public abstract class BaseDispatcher extends DispatcherRoot {
}

package unnamed;

/** Root of the dispatcher hierarchy. */
public abstract class DispatcherRoot {
}

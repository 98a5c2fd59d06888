package unnamed;

/** The process-wide default object of DefaultHolder; it carries no state. */
public final class SharedDefault {
}

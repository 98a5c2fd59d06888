package unnamed;

/** The settings a session is run with. */
public interface SessionConfig {
}

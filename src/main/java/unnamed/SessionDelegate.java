package unnamed;

/** What a SessionRegistry hands session work to. */
public interface SessionDelegate {
}

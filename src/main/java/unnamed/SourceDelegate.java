package unnamed;

/** What a source hands its work to. */
public interface SourceDelegate {
}

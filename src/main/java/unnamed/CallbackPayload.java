package unnamed;

/** What a ResultCallback3 is handed. */
public interface CallbackPayload {
}

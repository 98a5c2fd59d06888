package unnamed;

/** Takes one object and acts on it. */
public interface ObjectConsumer {
    void accept(Object obj);
}

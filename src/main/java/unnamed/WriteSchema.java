package unnamed;

/** Writes a message of one type field by field, and measures how many bytes that takes. */
public interface WriteSchema {
    int getSerializedSize(Object message);

    void writeTo(Object message, Object writer);
}

/*
 * Every method except getString returns a JsonWriter, so names, values and begin/end pairs can be
 * chained; being Closeable, implementations work in try-with-resources.
 */
package unnamed;

import java.io.Closeable;

/** Fluent writer for JSON output. */
public interface JsonWriter extends Closeable {

    public JsonWriter writeDouble(double value);

    public JsonWriter writeLong(long value);

    public JsonWriter writeInt(int value);

    public JsonWriter writeBoolean(boolean value);

    public JsonWriter writeJsonElement(StringValue value);

    public JsonWriter writeString(String value);

    public JsonWriter value();

    public JsonWriter writeName(String name);

    public JsonWriter beginObject();

    public JsonWriter endObject();

    public JsonWriter beginArray();

    public JsonWriter endArray();

    public JsonWriter flushBuffer();

    public String getString();
}

/*
 * Wraps a JsonWriter and forwards every call to it. Each call returns this wrapper instead of the
 * wrapped writer's result, so chained calls stay on the wrapper. Only value() adds behavior: it
 * records the wrapped writer's current string before flushing.
 */
package unnamed

import java.io.IOException
import java.util.LinkedHashMap

class DelegatingJsonWriter(private val wrappedWriter: JsonWriter) : JsonWriter {

    /**
     * Insertion order is kept. Entries are only added by value(), always with a null value.
     */
    private val pendingValues = LinkedHashMap<String, Any?>()

    override fun getString(): String = wrappedWriter.getString()

    /**
     * Returning this rather than the wrapped writer's result keeps a chain such as
     * beginArray().writeInt(1) going through the wrapper.
     */
    override fun beginArray(): JsonWriter {
        wrappedWriter.beginArray()
        return this
    }

    override fun endArray(): JsonWriter {
        wrappedWriter.endArray()
        return this
    }

    override fun beginObject(): JsonWriter {
        wrappedWriter.beginObject()
        return this
    }

    override fun endObject(): JsonWriter {
        wrappedWriter.endObject()
        return this
    }

    override fun flushBuffer(): JsonWriter {
        wrappedWriter.flushBuffer()
        return this
    }

    override fun writeName(name: String): JsonWriter {
        wrappedWriter.writeName(name)
        return this
    }

    override fun writeBoolean(value: Boolean): JsonWriter {
        wrappedWriter.writeBoolean(value)
        return this
    }

    override fun writeInt(value: Int): JsonWriter {
        wrappedWriter.writeInt(value)
        return this
    }

    override fun writeLong(value: Long): JsonWriter {
        wrappedWriter.writeLong(value)
        return this
    }

    override fun writeDouble(value: Double): JsonWriter {
        wrappedWriter.writeDouble(value)
        return this
    }

    override fun writeString(value: String): JsonWriter {
        wrappedWriter.writeString(value)
        return this
    }

    override fun value(): JsonWriter {
        // The key is read before flushBuffer. A repeated string overwrites the existing entry and
        // keeps its original position.
        pendingValues[wrappedWriter.getString()] = null
        wrappedWriter.flushBuffer()
        return this
    }

    override fun writeJsonElement(value: StringValue): JsonWriter {
        wrappedWriter.writeJsonElement(value)
        return this
    }

    @Throws(IOException::class)
    override fun close() {
        wrappedWriter.close()
    }
}

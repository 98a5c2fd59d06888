/*
 * Stores the rights record as JSON through the generated Moshi adapter, with an empty Rights as
 * the default when there is no data yet.
 */
package unnamed

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.telsanex.bliss.data.model.Rights
import com.telsanex.bliss.data.model.RightsJsonAdapter
import java.io.InputStream
import java.io.OutputStream
import okio.buffer
import okio.sink
import okio.source

/** The rights record (rights.pb) as JSON, through its generated adapter. */
object RightsSerializer : Serializer<Rights> {
    private val adapter = RightsJsonAdapter(Moshi.Builder().build())

    override val defaultValue: Rights get() = Rights()

    override suspend fun readFrom(input: InputStream): Rights =
        try {
            // A literal JSON null decodes to the default; values that do not fit Rights become a
            // CorruptionException, so the data store treats the file as corrupt.
            adapter.fromJson(input.source().buffer()) ?: defaultValue
        } catch (e: JsonDataException) {
            throw CorruptionException("Cannot read rights", e)
        }

    override suspend fun writeTo(t: Rights, output: OutputStream) {
        val sink = output.sink().buffer()
        adapter.toJson(sink, t)
        // Flushes the buffer so every byte reaches the output before writeTo returns.
        sink.flush()
    }
}

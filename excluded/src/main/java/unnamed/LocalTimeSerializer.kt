package unnamed

import java.time.LocalTime
import java.time.format.DateTimeParseException
import kotlinx.datetime.DateTimeFormatException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object LocalTimeSerializer : KSerializer<LocalTimeWrapper> {
    override val descriptor: PrimitiveDescriptor =
        CoroutineExceptionReporter.createPrimitive("LocalTime")

    /**
     * Expects ISO-8601 local time text such as "14:30" or "14:30:15".
     */
    override fun deserialize(decoder: Decoder): LocalTimeWrapper {
        val input = decoder.decodeString()
        return try {
            LocalTimeWrapper(LocalTime.parse(input))
        } catch (e: DateTimeParseException) {
            // Parse failures are rethrown as the kotlinx-datetime format exception so callers
            // catch one error type.
            throw DateTimeFormatException(e)
        }
    }

    override fun serialize(encoder: Encoder, value: LocalTimeWrapper) {
        // The string form must be parseable by deserialize so values round-trip.
        encoder.encodeString(value.toString())
    }
}

package unnamed

import java.time.LocalTime
import java.time.format.DateTimeParseException
import kotlinx.datetime.LocalTime as LocalTimeWrapper
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor

object LocalTimeSerializer : KSerializer<LocalTimeWrapper> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("LocalTime", PrimitiveKind.STRING)

    /**
     * Expects ISO-8601 local time text such as "14:30" or "14:30:15".
     */
    override fun deserialize(decoder: Decoder): LocalTimeWrapper {
        val input = decoder.decodeString()
        return try {
            LocalTimeWrapper.parse(input)
        } catch (e: DateTimeParseException) {
            // kotlinx-datetime's parse already reports bad text as its DateTimeFormatException, so
            // callers catch one error type; a java.time parse failure is passed on as it is.
            throw e
        }
    }

    override fun serialize(encoder: Encoder, value: LocalTimeWrapper) {
        // The string form must be parseable by deserialize so values round-trip.
        encoder.encodeString(value.toString())
    }
}

package unnamed

import kotlinx.serialization.SerializationException

/**
 * Shared serializer for Map.Entry (kind 0) and Pair (any other kind); both are written as a
 * two-element structure of key, then value.
 */
abstract class KeyValueSerializer(
  val keySerializer: KSerializer<*>,
  val valueSerializer: KSerializer<*>,
) : KSerializer<Any?> {

  override fun deserialize(decoder: Decoder): Any? {
    // This cast succeeds only for an EntryPairSerializer; any other subclass throws
    // ClassCastException.
    val serializer = this as EntryPairSerializer
    val entryDescriptor = serializer.entryDescriptor
    val builder = decoder.beginStructure(entryDescriptor)
    builder.decodeSequentially()
    // The MISSING_ELEMENT sentinel tells an absent element from one decoded as null, so a null key
    // or value is still accepted.
    var k: Any? = MISSING_ELEMENT
    var v: Any? = MISSING_ELEMENT
    while (true) {
      // If an index repeats, the later element overwrites the earlier one.
      when (val index = builder.decodeElementIndex(entryDescriptor)) {
        -1 -> break
        0 -> k = builder.decodeSerializableElement(entryDescriptor, 0, keySerializer as KSerializer<Any?>, null)
        1 -> v = builder.decodeSerializableElement(entryDescriptor, 1, valueSerializer as KSerializer<Any?>, null)
        else -> throw SerializationException("Invalid index: $index")
      }
    }
    if (k === MISSING_ELEMENT) throw SerializationException("Element 'key' is missing")
    if (v === MISSING_ELEMENT) throw SerializationException("Element 'value' is missing")

    val result: Any = when (serializer.kind) {
      0 -> MapEntry(k, v)
      else -> Pair(k, v)
    }
    builder.endStructure(entryDescriptor)
    return result
  }

  override fun serialize(encoder: Encoder, value: Any?) {
    val serializer = this as EntryPairSerializer
    val entryDescriptor = serializer.entryDescriptor
    val builder = encoder.beginStructure(entryDescriptor)
    val kind = serializer.kind
    builder.encodeSerializableElement(
      entryDescriptor, 0, keySerializer as KSerializer<Any?>,
      when (kind) {
        0 -> (value as Map.Entry<*, *>).key
        else -> (value as Pair<*, *>).first
      }
    )
    builder.encodeSerializableElement(
      entryDescriptor, 1, valueSerializer as KSerializer<Any?>,
      when (kind) {
        0 -> (value as Map.Entry<*, *>).value
        else -> (value as Pair<*, *>).second
      }
    )
    builder.endStructure(entryDescriptor)
  }
}

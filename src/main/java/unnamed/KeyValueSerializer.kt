/*
 * Serializes a two-element structure, key at index 0 and value at index 1, to and from either a
 * map entry or a Pair. Both directions cast this to EntrySerializer and use its descriptor and
 * mode: mode 0 means map entry, any other mode means Pair. Decoding accepts the elements in any
 * order and fails if either is absent.
 */
package unnamed

import kotlinx.serialization.SerializationException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

abstract class KeyValueSerializer<K, V, R>(
  val keySerializer: KSerializer<K>,
  val valueSerializer: KSerializer<V>,
) : KSerializer<R> {

  override fun deserialize(decoder: Decoder): R {
    // This cast succeeds only for an EntrySerializer; any other subclass throws
    // ClassCastException.
    val serializer = this as EntrySerializer<*, *>
    val entryDescriptor = serializer.descriptor
    val builder = decoder.beginStructure(entryDescriptor)
    builder.decodeSequentially()
    var k: Any? = MISSING_ELEMENT
    var v: Any? = MISSING_ELEMENT
    // A repeated index overwrites the earlier decoded element.
    while (true) {
      when (val index = builder.decodeElementIndex(entryDescriptor)) {
        -1 -> break
        0 -> k = builder.decodeSerializableElement(entryDescriptor, 0, keySerializer as KSerializer<Any?>, null)
        1 -> v = builder.decodeSerializableElement(entryDescriptor, 1, valueSerializer as KSerializer<Any?>, null)
        else -> throw SerializationException("Invalid index: $index")
      }
    }
    if (k === MISSING_ELEMENT) throw SerializationException("Element 'key' is missing")
    if (v === MISSING_ELEMENT) throw SerializationException("Element 'value' is missing")

    // For key "a" and value 1, mode 0 yields KeyValueEntry("a", 1) and any other mode Pair("a",
    // 1).
    val result: Any = when (serializer.mode) {
      0 -> KeyValueEntry(k, v)
      else -> Pair(k, v)
    }
    builder.endStructure(entryDescriptor)
    return result as R
  }

  override fun serialize(encoder: Encoder, value: R) {
    val serializer = this as EntrySerializer<*, *>
    val entryDescriptor = serializer.descriptor
    val builder = encoder.beginStructure(entryDescriptor)
    val kind = serializer.mode
    // The key is written first, then the value, at the indices the decoder expects.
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

// Marks an element not yet decoded, so a decoded null is told apart from a missing one.
private val MISSING_ELEMENT = Any()

/*
 * Builds the descriptor for Map.Entry serialization once, at construction, from mode; the key and
 * value serializers go both to the superclass and to PairDescriptorBuilder.
 */
package unnamed
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.KSerializer

/**
 * Serializer for a key/value pair. Mode 1 describes it as "kotlin.Pair",
 * any other mode as a "kotlin.collections.Map.Entry".
 */
class EntrySerializer<K, V>(
    keySerializer: KSerializer<K>,
    valueSerializer: KSerializer<V>,
    val mode: Int
) : KeyValueSerializer<K, V, Map.Entry<K, V>>(keySerializer, valueSerializer) {

    /**
     * buildSerialDescriptor is marked as internal kotlinx.serialization API, so using it needs
     * this opt-in.
     */
    @OptIn(kotlinx.serialization.InternalSerializationApi::class)
    override val descriptor: SerialDescriptor = if (mode == 1) {
        // The third argument to PairDescriptorBuilder is 1 in this branch and 0 in the other.
        buildClassSerialDescriptor("kotlin.Pair",
            builderAction = PairDescriptorBuilder(keySerializer, valueSerializer, 1))
    } else {
        // buildSerialDescriptor rejects the CLASS kind, which is why the Pair branch uses
        // buildClassSerialDescriptor instead.
        buildSerialDescriptor("kotlin.collections.Map.Entry", StructureKind.MAP,
            builder = PairDescriptorBuilder(keySerializer, valueSerializer, 0))
    }
}

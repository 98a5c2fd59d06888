package unnamed

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.builtins.NothingSerializer
import kotlinx.serialization.descriptors.SerialDescriptor

// The library's own descriptor for kotlin.Nothing ("kotlin.Nothing", an object kind with no elements).
@OptIn(ExperimentalSerializationApi::class)
val NothingDescriptor: SerialDescriptor = NothingSerializer().descriptor

package unnamed

import kotlinx.serialization.json.Json

/** The Json format the kotlinx-serialization converters encode and decode bodies with. */
class SerializerHolder(@JvmField val json: Json)

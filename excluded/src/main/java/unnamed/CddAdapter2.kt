package unnamed

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.CustomScalarAdapters

object CddAdapter2 : Adapter<LegalData2> {

  val TYPE_NAMES: List<String> = listOf("cdd")

  override fun write(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: LegalData2,
  ) {
    writer.writeName("cdd")
    // The key is written even when cdd is null, with the nullable adapter handling a null value.
    Adapters.nullable(Adapters.notNull(TagVersionAdapter3)).write(writer, customScalarAdapters, value.cdd)
  }

  override fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LegalData2 {
    var cdd: CddData2? = null
    while (true) {
      // Any index other than 0 ends the loop, so an absent cdd stays null.
      when (reader.selectName(TYPE_NAMES)) {
        0 -> cdd = Adapters.nullable(Adapters.notNull(TagVersionAdapter3))
          .read(reader, customScalarAdapters)
        else -> break
      }
    }

    return LegalData2(
      cdd = cdd,
    )
  }
}

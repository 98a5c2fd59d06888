package unnamed

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter

object HomeQueryAdapter : Adapter<HomeData2> {

    override fun read(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): HomeData2 {
        var home: HomeData? = null

        // Only "home" is known; the first other name or the end of the object stops the loop.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            home = Adapters.notNull(SectionAdapter).read(reader, customScalarAdapters) as HomeData
        }

        // A response without "home" throws NullPointerException here.
        return HomeData2(
            home!!
        )
    }

    override fun write(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: HomeData2
    ) {
        writer.name("home")
        Adapters.notNull(SectionAdapter).write(writer, customScalarAdapters, value.home)
    }

    private val RESPONSE_NAMES = listOf("home")
}

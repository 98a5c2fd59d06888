/*
 * Converts MobileListNewsletterQuery's data by way of untyped maps. Reading collects every field
 * of the data object into a map with NullableAnyAdapter, then casts the two known keys into the
 * typed classes. Writing builds the same nested maps from the typed values and hands each
 * top-level field back to NullableAnyAdapter.
 */
package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/** Reads and writes MobileListNewsletterQuery's data, field for field as its selections name them. */
object NewsletterDataAdapter : Adapter<MobileListNewsletterQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MobileListNewsletterQuery.Data {
        // The operations read it through obj(), which opens and closes the data's object around it.
        val root = mutableMapOf<String, Any?>()
        // Every name is kept, known or not, and a name repeated in the object keeps its last
        // value.
        while (reader.hasNext()) {
            root[reader.nextName()] = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
        }
        // A missing key or a JSON null gives null here, while a value of another JSON type throws
        // ClassCastException. For example {"consents":[{"id":"a","status":"SUBSCRIBED"}]} becomes
        // one Consent("a", "SUBSCRIBED"). A consent lacking id or status throws, since those two
        // are cast to non-null String.
        val subscriptions = root["newsletterSubscriptions"] as Map<*, *>?
        val center = root["preferenceCenter"] as Map<*, *>?
        return MobileListNewsletterQuery.Data(
            subscriptions?.let { s ->
                MobileListNewsletterQuery.NewsletterSubscriptions((s["consents"] as List<*>?)?.map { c ->
                    (c as Map<*, *>?)?.let { MobileListNewsletterQuery.Consent(it["id"] as String, it["status"] as String) }
                })
            },
            center?.let { p ->
                MobileListNewsletterQuery.PreferenceCenter((p["data"] as List<*>?)?.map { n ->
                    (n as Map<*, *>?)?.let {
                        // All four newsletter fields may be null, and the nested data object
                        // contributes only its description.
                        MobileListNewsletterQuery.Newsletter(
                            it["name"] as String?,
                            it["label"] as String?,
                            it["brand"] as String?,
                            (it["data"] as Map<*, *>?)?.let { d -> MobileListNewsletterQuery.Details(d["description"] as String?) },
                        )
                    }
                })
            },
        )
    }

    /**
     * Writing mirrors reading: each typed object becomes a map with the same keys that fromJson
     * looks up, so what is written here reads back into the same fields.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MobileListNewsletterQuery.Data) {
        // mapOf keeps insertion order, so newsletterSubscriptions is written before
        // preferenceCenter, and a null value is written as JSON null rather than left out.
        val root = mapOf(
            "newsletterSubscriptions" to value.newsletterSubscriptions?.let { s ->
                mapOf("consents" to s.consents?.map { c -> c?.let { mapOf("id" to it.id, "status" to it.status) } })
            },
            "preferenceCenter" to value.preferenceCenter?.let { p ->
                mapOf("data" to p.data?.map { n ->
                    n?.let {
                        mapOf(
                            "name" to it.name,
                            "label" to it.label,
                            "brand" to it.brand,
                            "data" to it.data?.let { d -> mapOf("description" to d.description) },
                        )
                    }
                })
            },
        )
        // Only the two known names are written; any other field that fromJson read into its map is
        // not kept in Data and so is lost on the way out.
        for ((name, field) in root) {
            writer.name(name)
            NullableAnyAdapter.toJson(writer, customScalarAdapters, field)
        }
    }
}

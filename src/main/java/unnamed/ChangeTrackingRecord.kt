/*
 * Wraps a keyed field map as a read-only Map whose members all delegate to fields. It merges a
 * newer record into a new instance and reports which fields changed as key-qualified names.
 */
package unnamed

import java.util.UUID

class ChangeTrackingRecord(
    val key: String,
    val fields: Map<String, Any?>,
    val id: UUID?,
) : Map<String, Any?> {

    var dates: Map<String, Any?>? = null

    /**
     * Builds a new set on every read, e.g. key "user" with fields name and age gives {"user.name",
     * "user.age"}.
     */
    val qualifiedKeys: Set<String>
        get() = fields.keys.map { "$key.$it" }.toSet()

    override val entries: Set<Map.Entry<String, Any?>>
        get() = fields.entries

    override val keys: Set<String>
        get() = fields.keys

    override val size: Int
        get() = fields.size

    override val values: Collection<Any?>
        get() = fields.values

    override fun containsKey(key: String): Boolean = fields.containsKey(key)

    override fun containsValue(value: Any?): Boolean = fields.containsValue(value)

    override operator fun get(key: String): Any? = fields[key]

    override fun isEmpty(): Boolean = fields.isEmpty()

    /**
     * Fields missing from newRecord keep their old values and are never reported. For example,
     * with key "k", fields {a=1, b=2} and new fields {b=3, c=null} give {a=1, b=3, c=null} and
     * changes {"k.b", "k.c"}. An existing null overwritten with null is not a change.
     */
    fun applyChanges(newRecord: ChangeTrackingRecord): Pair<ChangeTrackingRecord, Set<String>> {
        val changedFields = mutableSetOf<String>()
        val newFields = fields.toMutableMap()
        // Only this record's dates are copied (null becomes an empty map); newRecord.dates is not
        // consulted.
        val newDates = dates?.toMutableMap() ?: mutableMapOf()
        newRecord.fields.forEach { (field, newValue) ->
            // A field counts as changed when it is new or its value differs
            val hasChange = !(fields.containsKey(field) && fields[field] == newValue)

            if (hasChange) {
                newFields[field] = newValue
                changedFields.add("$key.$field")
            }
        }
        return Pair(
            ChangeTrackingRecord(key, newFields, newRecord.id).also { it.dates = newDates },
            changedFields
        )
    }
}

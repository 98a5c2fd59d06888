/*
 * Schema field with a name and type, plus a label and lists that start empty.
 */
package unnamed

class SchemaField(val name: String, val type: CrashReportParser) {
    var label: String? = null

    var directives: List<Any> = emptyList()

    var arguments: List<Any> = emptyList()

    var interfaces: List<Any> = emptyList()
}

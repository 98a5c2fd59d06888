package unnamed

class CompositeType(
        name: String,
        @JvmField val keyFields: List<String>, implements: List<Any?>, embeddedFields: List<Any?>) : NamedType(name)

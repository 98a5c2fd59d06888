package unnamed

class CompositeType(
        name: String,
        @JvmField val keyFields: List<String>, implements: EmptyValue, embeddedFields: EmptyValue) : NamedType(name)

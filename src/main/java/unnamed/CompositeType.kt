package unnamed

// The generated selections hand these object types to Apollo's compiled fields, so they are Apollo's own.
typealias CompositeType = com.apollographql.apollo3.api.ObjectType

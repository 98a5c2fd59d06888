package unnamed

/** The operation files' name for Apollo's query interface. */
typealias GraphQLQuery<D> = com.apollographql.apollo3.api.Query<D>

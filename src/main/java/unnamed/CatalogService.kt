package unnamed

import com.apollographql.apollo3.ApolloClient

/** The catalog part of the account API: queries go through [client]. */
class CatalogService(@JvmField val client: ApolloClient)

package unnamed

import com.apollographql.apollo3.ApolloClient

/** The content part of the API: queries go through [client]. */
class ContentService(@JvmField val client: ApolloClient)

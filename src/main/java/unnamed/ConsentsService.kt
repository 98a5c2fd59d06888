package unnamed

import com.apollographql.apollo3.ApolloClient

/** The consent part of the account API, run through the shared Apollo client. */
class ConsentsService(private val apolloClient: ApolloClient)

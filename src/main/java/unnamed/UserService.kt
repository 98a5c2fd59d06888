package unnamed

import com.apollographql.apollo3.ApolloClient

/** The account API's user service, one of the services ApiServices builds over its Apollo client. */
class UserService(val api: ApolloClient)

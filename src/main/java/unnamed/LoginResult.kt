package unnamed

import com.apollographql.apollo3.api.UnionType

// The login result is selected through an inline fragment on JwtResponse, so it is a union type.
abstract class LoginResult {
    companion object {
        private val unionType = UnionType("LoginResult", JwtResponseTypes.jwtResponseType)

        fun type(): UnionType = unionType
    }
}

/*
 * Wraps the user returned by an Apollo GraphQL operation. toString prints it under the label Data.
 */
package unnamed

import com.apollographql.apollo3.api.Operation

data class UserData(
    val user: User?
): Operation.Data {
    override fun toString(): String {
        return "Data(user=$user)"
    }
}

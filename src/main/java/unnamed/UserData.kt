package unnamed

import com.apollographql.apollo3.api.Operation.Data as DataHolder

data class UserData(
    val user: User?
): DataHolder {
    /**
     * Overrides the generated toString to print the type name as Data.
     */
    override fun toString(): String {
        return "Data(user=$user)"
    }
}

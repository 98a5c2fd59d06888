package unnamed

import com.apollographql.apollo3.api.Operation.Data as DataHolder

data class ResponseData5(
    val response: AuthResponse?
) : DataHolder {
    /**
     * The printed name is "Data", not the class name, for uniform log output.
     */
    override fun toString(): String = "Data(response=$response)"
}

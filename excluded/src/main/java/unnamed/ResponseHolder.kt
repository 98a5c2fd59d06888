/*
 * Query data holding one nullable response, printed as Data(response=...).
 */
package unnamed

import com.apollographql.apollo3.api.Query

data class ResponseHolder(val response: ge5?) : Query.Data {
    override fun toString(): String = "Data(response=$response)"
}

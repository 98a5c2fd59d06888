/*
 * Wraps the mutation's single nullable response; toString prints only it.
 */
package unnamed

import com.apollographql.apollo3.api.Mutation

data class DataResponse(val response: MessageResponse?) : Mutation.Data {

  override fun toString(): String = "Data(response=$response)"
}

/*
 * Query result holding one home value; toString prints Data(home=...).
 */
package unnamed

import com.apollographql.apollo3.api.Query

data class HomeData2(
  val home: HomeData
): Query.Data {
  override fun toString(): String = "Data(home=$home)"
}

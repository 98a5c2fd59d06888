/*
 * An Apollo query result holding a nullable slideshow, printed under the name Data.
 */
package unnamed

import com.apollographql.apollo3.api.Query

data class SlideshowData2(val slideshow: Slideshow4?) : Query.Data {
    override fun toString(): String = "Data(slideshow=$slideshow)"
}

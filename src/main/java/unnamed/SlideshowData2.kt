package unnamed

import com.apollographql.apollo3.api.Query.Data as QueryData

data class SlideshowData2(val slideshow: Slideshow4?) : QueryData {
    /**
     * Prints as "Data(...)" rather than the data class default "SlideshowData(...)".
     */
    override fun toString(): String = "Data(slideshow=$slideshow)"
}

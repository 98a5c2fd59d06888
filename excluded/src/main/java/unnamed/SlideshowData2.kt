package unnamed

data class SlideshowData(val slideshow: Slideshow4?) : QueryData {
    /**
     * Prints as "Data(...)" rather than the data class default "SlideshowData(...)".
     */
    override fun toString(): String = "Data(slideshow=$slideshow)"
}

package unnamed

data class NewsDetailData(
    val newsDetail: VideoArticle,
) : DataHolder {

    /**
     * Prints under the label Data, not the class name.
     */
    override fun toString(): String = "Data(newsDetail=$newsDetail)"
}

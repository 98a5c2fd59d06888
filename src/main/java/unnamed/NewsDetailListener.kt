package unnamed

/** What the news detail's content asks of its screen: open the slideshow, play the video, follow a text size change. */
interface NewsDetailListener {
    fun onClickSlideshow(slideshow: SlideshowDetail)

    fun onClickPlayVideo()

    /** [size] is the text size setting in sp (AppContext.observeTextSize). */
    fun fontSizeChanged(size: Float)
}

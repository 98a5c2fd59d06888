package unnamed

/** Marks the activity that hosts the slideshow and takes its recommendation clicks. */
interface RecommendationClicked {
    fun onRecommendationClicked(slideshow: SlideShowLite)
}

package unnamed

/** What a category slideshow screen is set up from (ScoredList: the scored news lists). */
interface SlideshowSetupHolder

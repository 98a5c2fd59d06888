package unnamed

/** The Play rating helper handed to the main screen's start-up actions; they hold it without calling it. */
class RatingHelper

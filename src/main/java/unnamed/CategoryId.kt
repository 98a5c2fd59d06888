package unnamed

/**
 * Ids of the content the app shows.
 */
object CategoryId {

    /**
     * The brand whose content the app shows.
     */
    enum class AppId {
        CESOIR_TV,
    }
}

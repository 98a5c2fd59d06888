package unnamed

/** The screens whose content comes from a showcase. */
enum class Screen {
    Favorites,
}

package unnamed

/**
 * A screen whose current item can be added to or removed from the favourites from the host's
 * menu.
 */
interface Favoritable {
    fun toggleFavorite()
}

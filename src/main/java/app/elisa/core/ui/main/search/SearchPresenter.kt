package app.elisa.core.ui.main.search

/**
 * Holds the query of the search screen.
 */
class SearchPresenter(var query: String?) {

    fun updateQuery(query: String?) {
        this.query = query
    }
}

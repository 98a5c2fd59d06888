package app.magazine.core.data.repository.model

/**
 * A live content of an issue's page: a "video" or a slideshow, opened at [tag] (its address).
 */
data class LiveContent(val type: String, val title: String?, val tag: String)

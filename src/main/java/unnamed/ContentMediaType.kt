package unnamed

/** The kinds of article media that have a renderer of their own. */
enum class ContentMediaType {
    Picture,
    Pdf,
}

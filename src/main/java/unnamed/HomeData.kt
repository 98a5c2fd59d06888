package unnamed

/**
 * A category record holding a typename, id, title and slug, an optional link and extra blocks, and
 * a non-null item list.
 */
data class HomeData(
    val __typename: String,
    override val id: String,
    override val title: String?,
    override val slug: String?,
    val url: Link?,
    val extra: List<ExtraBlock>?,
    val items: List<ItemData>
) : CategoryInfo {
    override fun toString(): String =
        "Home(__typename=$__typename, id=$id, title=$title, slug=$slug, url=$url, extra=$extra, items=$items)"
}

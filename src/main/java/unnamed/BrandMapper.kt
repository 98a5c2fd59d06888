package unnamed

/**
 * Maps a brand row of the catalog database to a brand; MapperAdapter refers to [brandMapper]
 * and does the same mapping.
 */
object BrandMapper {

    @JvmStatic
    fun brandMapper(
        id: String,
        name: String?,
        description: String?,
        logoUrl: String?,
        siteUrl: String?,
        active: Boolean,
    ): Any? = MapperAdapter(0, null).invoke(id, name, description, logoUrl, siteUrl, active)
}

package unnamed

/**
 * The kiosk catalogue that BrandCatalogMapper builds, stored on the ContentSync worker (kind 3, the
 * only kind a file builds): the brands, each brand's titles, then the issues, less those whose id
 * a title lists as excluded.
 */
class ParutionSink(
    private val contentSync: ContentSync,
    private val brands: List<*>,
    private val titlesByBrand: Map<*, *>,
    private val issues: List<Magazine>,
    private val excludedIds: List<*>,
    private val kind: Int,
) : Runnable {

    override fun run() {
        val titles = titlesByBrand.entries.flatMap { (brand, brandTitles) ->
            (brandTitles as List<*>).map { (brand as Brand).id to it as Title }
        }
        contentSync.storeCatalog(brands.filterIsInstance<Brand>(), titles, issues.filter { it.id !in excludedIds })
    }
}

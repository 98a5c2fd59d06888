package unnamed

/** The catalogue's titles as the kiosk lists them: a title with no issue is left out. */
class TitleListTransform(private val kind: Int, private val completion: Any?) : suspend (List<BrandData>) -> List<BrandData> {
    override suspend fun invoke(titles: List<BrandData>): List<BrandData> = titles.filter { it.issues.isNotEmpty() }
}

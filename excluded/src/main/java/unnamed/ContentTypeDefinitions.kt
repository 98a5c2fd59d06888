package unnamed

object ContentTypeDefinitions {
    @JvmField
    val contentType: wa9

    init {
        // Member types of the union; they are resolved but not kept by the union type.
        val members = arrayOf<a36>(
            ArticleType.type,
            ArticleListType.type,
            VideoListType.type,
            AppPlanType.type,
            EventListType.type,
            ConfigParamType.type
        )
        contentType = wa9("Content")
    }
}

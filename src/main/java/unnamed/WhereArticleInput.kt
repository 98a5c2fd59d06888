/*
 * Input for choosing an article, holding a brand reference and the article's id, media, public id,
 * url and format fields.
 */
package unnamed

data class WhereArticleInput(
        val brand: BrandRef,
        val id: InputField,
        val media: InputField,
        val publicId: InputField,
        val url: InputField,
        val format: InputField,
) {
    /**
     * Without a media argument, media defaults to MediaType.INSTANCE.
     */
    constructor(
            brand: BrandRef,
            id: InputField,
            publicId: InputField,
            url: InputField,
            format: InputField,
    ) : this(brand, id, MediaType.INSTANCE, publicId, url, format)
}

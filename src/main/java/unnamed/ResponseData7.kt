/*
 * Data class of nullable content fields. toString labels them Response and uses snake_case names
 * such as bookmark_type and content_id.
 */
package unnamed

data class ResponseData7(
    val title: String?,
    val bookmarkType: String?,
    val contentId: String?,
    val contentPath: String?,
    val canonical: String?,
    val category: String?,
    val description: String?,
    val image: String?
) {

    override fun toString(): String =
        "Response(title=$title, bookmark_type=$bookmarkType, content_id=$contentId, " +
            "content_path=$contentPath, canonical=$canonical, category=$category, " +
            "description=$description, image=$image)"
}

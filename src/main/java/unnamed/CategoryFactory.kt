/*
 * Acts as a seven-argument function reference to the Category constructor, whose reflective
 * metadata names that constructor. invoke passes id, apiId, slug, title, position, isRoot and
 * displayType straight through.
 */
package unnamed

import kotlin.jvm.internal.FunctionReferenceImpl

import com.telsanex.data.model.news.Category

internal object CategoryFactory :
    FunctionReferenceImpl(
        7,
        Category::class.java,
        "<init>",
        "<init>(JLjava/lang/String;Ljava/lang/String;Ljava/lang/String;IZLcom/telsanex/data/model/news/CategoryDisplayType;)V",
        0,
    ),
    Function7<Long, String, String?, String?, Int, Boolean, CategoryType, Any?> {
    override fun invoke(
        id: Long,
        apiId: String,
        slug: String?,
        title: String?,
        position: Int,
        isRoot: Boolean,
        displayType: CategoryType,
    ): Category {
        return Category(id, apiId, slug, title, position, isRoot, displayType)
    }
}

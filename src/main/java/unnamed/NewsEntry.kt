package unnamed

import android.net.Uri

/** A news item as lists, detail pages and bookmarks see it, whether from the feed or the detail. */
interface NewsEntry : PicUrlProvider {
    val apiId: String
    val title: String?
    val category: String?
    val readingTime: Int?
    val webUrl: String?
    val saved: Boolean
    val userSaved: Boolean?
    val tagName: String?

    /** The web address as it is shared: tagged with the app's name as the utm source. */
    fun urlWithUtm(brandSetup: BrandSetup): String =
        Uri.parse(webUrl.orEmpty()).buildUpon().appendQueryParameter("utm_source", brandSetup.appName).appendQueryParameter("utm_medium", "app").build().toString()
}

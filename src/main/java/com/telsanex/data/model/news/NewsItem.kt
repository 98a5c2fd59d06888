/*
 * Holds one listed item as an immutable Parcelable that is also a NewsEntry and sortable.
 * Ordering, equality and hashing all rest on the same three values: id, title and the saved state
 * from ComposableLambdaFactory.isSavedItem. The other data-class fields are left out. Two helper
 * values, the image resizer and the tag, are derived once at construction from the picture
 * template and the tag fields. Writing to a parcel follows field order, with the nullable Int and
 * Boolean preceded by a presence flag.
 */
package com.telsanex.data.model.news

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.telsanex.common.core.images.PrismaResizer

import java.time.OffsetDateTime

import unnamed.BrandSetup
import unnamed.ComposableLambdaFactory
import unnamed.NewsEntry
import unnamed.ParcelableCreator
import unnamed.PicUrlProvider
import android.net.Uri
import unnamed.isValidValue

@Keep
data class NewsItem(
    val id: Long,
    override val apiId: String,
    val publicId: String?,
    val cursor: String?,
    override val title: String?,
    override val category: String?,
    val publicationDate: OffsetDateTime,
    override val picUrl: String?,
    override val picUrlTemplate: String?,
    val header: String?,
    override val readingTime: Int?,
    val videoCount: Long,
    val slideshowUrl: String?,
    override val webUrl: String?,
    override val saved: Boolean,
    override val userSaved: Boolean?,
    override val tagName: String?,
    val tagSlug: String?,
    val isPremium: Boolean
) : NewsEntry, Comparable<NewsItem>, Parcelable {

    /**
     * Built only when a template exists, otherwise null.
     */
    override val resizer: PrismaResizer? = picUrlTemplate?.let(::PrismaResizer)
    /**
     * Needs both parts. For example, a tagName of "Sport" with a null tagSlug yields no tag.
     */
    val tag: Tag? = if (tagName != null && tagSlug != null) Tag(tagName, tagSlug) else null

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Two items with the same id, title and saved state are equal even when their dates, URLs or
     * other fields differ. Anything that is not a NewsItem falls through to the inherited equals.
     */
    override fun equals(other: Any?): Boolean = when (other) {
        is NewsItem -> compareTo(other) == 0
        else -> super.equals(other)
    }

    // Hashes only what compareTo, and so equals, looks at.
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + isSaved().hashCode()
        return result
    }

    fun isSamePicture(provider: PicUrlProvider?): Boolean {
        // A null provider never matches. Null URLs on both sides count as the same.
        return provider != null && provider.picUrl == picUrl && provider.picUrlTemplate == picUrlTemplate
    }

    fun isSaved(): Boolean {
        // The saved state comes from this lookup, not from the saved or userSaved fields.
        return ComposableLambdaFactory.isSavedItem(this)
    }

    fun isValidPicture(): Boolean {
        return picUrl.isValidValue() && picUrlTemplate.isValidValue()
    }

    fun readingDuration(): Int {
        // A missing reading time reads as 0.
        return readingTime ?: 0
    }

    override fun toString(): String {
        return "NewsItem(id=$id, apiId=$apiId, publicId=$publicId, cursor=$cursor, title=$title, category=$category, publicationDate=$publicationDate, picUrl=$picUrl, picUrlTemplate=$picUrlTemplate, header=$header, readingTime=$readingTime, videoCount=$videoCount, slideshowUrl=$slideshowUrl, webUrl=$webUrl, saved=$saved, userSaved=$userSaved, tagName=$tagName, tagSlug=$tagSlug, isPremium=$isPremium)"
    }

    override fun urlWithUtm(brandSetup: BrandSetup): String {
        // A null web URL is parsed as an empty string. Existing query parameters are kept and
        // utm_source (the brand's app name) and utm_medium=app are appended, so a query b=1
        // becomes b=1&utm_source=<appName>&utm_medium=app.
        return Uri.parse(webUrl.orEmpty()).buildUpon().appendQueryParameter("utm_source", brandSetup.appName).appendQueryParameter("utm_medium", "app").build().toString()
    }

    // Items order by id; same ids compare by title, then saved state
    override fun compareTo(other: NewsItem): Int {
        return if (id == other.id) {
            // For two items with id 5 and equal titles, the unsaved one sorts first because false
            // is less than true. A null title sorts before any non-null title.
            compareValues(title, other.title).takeIf { it != 0 } ?: isSaved().compareTo(other.isSaved())
        } else {
            id.compareTo(other.id)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(apiId)
        out.writeString(publicId)
        out.writeString(cursor)
        out.writeString(title)
        out.writeString(category)
        // The date goes in as a Serializable rather than as text or a number.
        out.writeSerializable(publicationDate)
        out.writeString(picUrl)
        out.writeString(picUrlTemplate)
        out.writeString(header)
        // Writes 1 then the value, or a lone 0 when it is null, so a reader must check the flag
        // before reading an int.
        readingTime?.let {
            out.writeInt(1)
            out.writeInt(it)
        } ?: run { out.writeInt(0) }
        out.writeLong(videoCount)
        out.writeString(slideshowUrl)
        out.writeString(webUrl)
        out.writeInt(if (saved) 1 else 0)
        // Uses the same flag scheme, with the boolean itself as 1 or 0 after a leading 1.
        userSaved?.let {
            out.writeInt(1)
            out.writeInt(if (it) 1 else 0)
        } ?: run { out.writeInt(0) }
        out.writeString(tagName)
        out.writeString(tagSlug)
        out.writeInt(if (isPremium) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NewsItem> = ParcelableCreator(7) as Parcelable.Creator<NewsItem>
    }
}

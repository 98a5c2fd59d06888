/*
 * Holds a category's id, API id, slug, title, position, root flag and display type as an immutable
 * Parcelable value. Equality, hashing and the string form cover all seven constructor fields, and
 * the fields go into a parcel in declaration order.
 */
package com.telsanex.data.model.news

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep


import unnamed.CategoryType
import unnamed.ParcelableCreator

@Keep
data class Category(
    val id: Long,
    val apiId: String,
    val slug: String?,
    val title: String?,
    val position: Int,
    val isRoot: Boolean,
    val displayType: CategoryType = CategoryType.DEFAULT
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Category) return false
        if (id != other.id) return false
        if (apiId != other.apiId) return false
        if (slug != other.slug) return false
        if (title != other.title) return false
        if (position != other.position) return false
        if (isRoot != other.isRoot) return false
        if (displayType != other.displayType) return false
        return true
    }

    /**
     * Mixes the fields with the multiplier 31 in the same order that equals compares them, so
     * equal categories always hash alike; a null slug or title adds 0.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + apiId.hashCode()
        result = 31 * result + (slug?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + position
        result = 31 * result + isRoot.hashCode()
        result = 31 * result + displayType.hashCode()
        return result
    }

    override fun toString(): String {
        return "Category [ id: $id |  apiId: $apiId |  slug: $slug |  title: $title |  position: $position | isRoot: $isRoot | displayType: $displayType]".trimIndent()
    }

    /**
     * Any root category counts as home; no other field is consulted.
     */
    fun isHome(): Boolean {
        return isRoot
    }

    /**
     * Writes a long, three strings, an int and two more values in constructor order; whatever
     * reads the parcel must take them back in exactly this sequence.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(apiId)
        out.writeString(slug)
        out.writeString(title)
        out.writeInt(position)
        // The boolean travels as 1 for true, 0 for false.
        out.writeInt(if (isRoot) 1 else 0)
        // The display type is stored by its enum constant name, so renaming a constant changes
        // what earlier parcels hold.
        out.writeString(displayType.name)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Category> = ParcelableCreator(6) as Parcelable.Creator<Category>
    }
}

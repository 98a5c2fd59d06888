package com.telsanex.data.model.news

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import unnamed.ParcelableCreator

/** A news tag: its shown name and the slug its news list is fetched by. */
@Keep
data class Tag(val name: String?, val slug: String?) : Parcelable {

    override fun describeContents(): Int = 0

    /** Name then slug: the order the reader behind CREATOR reads them back in. */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(slug)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<Tag> = ParcelableCreator(8) as Parcelable.Creator<Tag>
    }
}

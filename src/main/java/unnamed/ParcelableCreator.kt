/*
 * Rebuilds the app's models from a Parcel (brands, sections, issues, news items, categories, tags,
 * video items, preroll ad configs and consent results) and allocates typed arrays for them. The
 * kind is fixed at construction, and createFromParcel and newArray switch on the same values, so a
 * new type needs a branch at the same number in both. Nullable values follow one convention: an
 * int flag, nonzero meaning present, and then the value only when present. Booleans are read as
 * ints compared with zero.
 */
package unnamed

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.telsanex.data.model.news.Category
import com.telsanex.data.model.news.NewsItem
import com.telsanex.data.model.news.Section
import com.telsanex.data.model.news.Tag
import com.telsanex.youpub.ads.PrerollDailymotionConfig
import com.telsanex.youpub.ads.PrerollFreewheelConfig
import com.telsanex.youpub.ads.PrerollImaConfig
import com.telsanex.youpub.ads.PrerollPlacement
import java.time.LocalDate
import java.time.OffsetDateTime

/**
 * One creator serves many Parcelable types; kind selects the type, and any kind outside 0..13
 * builds a ConsentResult. Each branch must read fields in exactly the order and width the matching
 * writeToParcel wrote them, or every later field shifts.
 */
class ParcelableCreator(val kind: Int) : Parcelable.Creator<Any> {
    override fun createFromParcel(parcel: Parcel): Any {
        when (kind) {
            0 -> {
                // readString()!! throws when the first string was written as null; for the
                // optional int, the ints 1 then 7 give 7, while a lone 0 gives null and the next
                // int becomes the boolean.
                return Brand(
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    parcel.readInt() != 0
                )
            }
            1 -> {
                // The int here has no presence flag, so it is always read and is never null.
                return Section(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readString()
                )
            }
            2 -> {
                return TitledItem(parcel.readString()!!, parcel.readString(), parcel.readInt() != 0)
            }
            3 -> {
                // LocalDate arrives as a Serializable and may be null; a nullable Boolean takes
                // two ints, so 1 then 0 reads false while a lone 0 reads null, and the flagged
                // longs are read with readLong only when present.
                return IssueData(
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readSerializable() as LocalDate?,
                    parcel.readString(),
                    parcel.readFloat(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    parcel.readInt() != 0,
                    if (parcel.readInt() != 0) (parcel.readInt() != 0) else null,
                    if (parcel.readInt() != 0) parcel.readLong() else null,
                    if (parcel.readInt() != 0) parcel.readLong() else null,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    if (parcel.readInt() != 0) parcel.readInt() else null
                                     )
            }
            4 -> {
                // The Uri is a nested Parcelable loaded with PageInfo's class loader and may be
                // null, while the trailing string is required.
                return PageInfo(
                    parcel.readInt(),
                    parcel.readParcelable<Uri>(PageInfo::class.java.classLoader),
                    parcel.readString()!!
                                )
            }
            5 -> {
                return Title(
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }
            6 -> {
                // The enum travels by name, and valueOf throws IllegalArgumentException when no
                // CategoryType constant has that name.
                return Category(
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    CategoryType.valueOf(parcel.readString()!!)
                )
            }
            7 -> {
                // The OffsetDateTime is cast to a non-null type, so a null written there makes
                // this branch throw.
                return NewsItem(
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readSerializable() as OffsetDateTime,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    if (parcel.readInt() != 0) (parcel.readInt() != 0) else null,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0
                )
            }
            8 -> {
                return Tag(parcel.readString(), parcel.readString())
            }
            9 -> {
                // The player type is decoded by name, with the same valueOf behaviour as Category.
                return VideoItem(parcel.readString(), PlayerType.valueOf(parcel.readString()!!))
            }
            10 -> {
                return PrerollDailymotionConfig(parcel.readString())
            }
            11 -> {
                return PrerollFreewheelConfig(
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    if (parcel.readInt() != 0) (parcel.readInt() != 0) else null
                                             )
            }
            12 -> {
                return PrerollImaConfig(
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readFloat() else null,
                    if (parcel.readInt() != 0) (parcel.readInt() != 0) else null
                                       )
            }
            13 -> {
                // Each nested config has its own presence flag and, when present, is decoded by
                // that type's CREATOR from the current parcel position, in the fixed order IMA,
                // Freewheel, Dailymotion.
                return PrerollPlacement(
                    if (parcel.readInt() != 0) PrerollImaConfig.CREATOR.createFromParcel(parcel) else null,
                    if (parcel.readInt() != 0) PrerollFreewheelConfig.CREATOR.createFromParcel(parcel) else null,
                    if (parcel.readInt() != 0) PrerollDailymotionConfig.CREATOR.createFromParcel(parcel) else null
                                         )
            }
            else -> {
                // When the code flag is 0 no string is read and the code defaults to 0; otherwise
                // ConsentCodes.fromName converts the stored name.
                return ConsentResult(
                    parcel.readInt() != 0,
                    ConsentStatus.valueOf(parcel.readString()!!),
                    if (parcel.readInt() != 0) ConsentCodes.fromName(parcel.readString()) else 0
                    )
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> {
        when (kind) {
            0 -> {
                return arrayOfNulls<Brand>(size) as Array<Any?>
            }
            1 -> {
                return arrayOfNulls<Section>(size) as Array<Any?>
            }
            2 -> {
                return arrayOfNulls<TitledItem>(size) as Array<Any?>
            }
            3 -> {
                return arrayOfNulls<IssueData>(size) as Array<Any?>
            }
            4 -> {
                return arrayOfNulls<PageInfo>(size) as Array<Any?>
            }
            5 -> {
                return arrayOfNulls<Title>(size) as Array<Any?>
            }
            6 -> {
                return arrayOfNulls<Category>(size) as Array<Any?>
            }
            7 -> {
                return arrayOfNulls<NewsItem>(size) as Array<Any?>
            }
            8 -> {
                return arrayOfNulls<Tag>(size) as Array<Any?>
            }
            9 -> {
                return arrayOfNulls<VideoItem>(size) as Array<Any?>
            }
            10 -> {
                return arrayOfNulls<PrerollDailymotionConfig>(size) as Array<Any?>
            }
            11 -> {
                return arrayOfNulls<PrerollFreewheelConfig>(size) as Array<Any?>
            }
            12 -> {
                return arrayOfNulls<PrerollImaConfig>(size) as Array<Any?>
            }
            13 -> {
                return arrayOfNulls<PrerollPlacement>(size) as Array<Any?>
            }
            else -> {
                return arrayOfNulls<ConsentResult>(size) as Array<Any?>
            }
        }
    }
}

/*
 * Round-trips the app's parcelables through a Parcel and checks what comes back. Each type is
 * checked first with every field set, then with optional fields left null or at their defaults.
 * Each value is written by its own writeToParcel and read through its CREATOR. A check that the
 * parcel is fully consumed catches readers that skip written values.
 */
package unnamed

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.telsanex.data.model.news.Category
import com.telsanex.data.model.news.NewsItem
import com.telsanex.data.model.news.Tag
import com.telsanex.youpub.ads.PrerollDailymotionConfig
import com.telsanex.youpub.ads.PrerollFreewheelConfig
import com.telsanex.youpub.ads.PrerollImaConfig
import com.telsanex.youpub.ads.PrerollPlacement
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneOffset
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The app's parcelables as screens hand them over (nav arguments, extras, saved state): written by
 * their own writeToParcel and rebuilt by the shared ParcelableCreator behind each CREATOR.
 */
@RunWith(RobolectricTestRunner::class)
class NewsParcelablesTest {

    /** Writes [value], reads it back through [creator], and checks the reader used the whole parcel. */
    private fun <T> roundTrip(value: Parcelable, creator: Parcelable.Creator<T>): T {
        // The parcel comes from the pool and is recycled in finally, even when an assertion fails.
        val parcel = Parcel.obtain()
        try {
            value.writeToParcel(parcel, 0)
            // Writing leaves the position at the end, so it must be rewound to 0 or reading would
            // start past the data.
            parcel.setDataPosition(0)
            val read = creator.createFromParcel(parcel)
            // Any value that was written but not read leaves bytes behind and fails here.
            assertEquals("unread bytes after ${value.javaClass.simpleName}", 0, parcel.dataAvail())
            return read
        } finally {
            parcel.recycle()
        }
    }

    /**
     * A fixed date-time with a +2 hour offset, shared by every news item built below.
     */
    private val date = OffsetDateTime.of(2024, 5, 6, 7, 8, 0, 0, ZoneOffset.ofHours(2))

    /**
     * Only the four optional fields vary; every other field is a fixed non-null value.
     */
    private fun news(readingTime: Int?, userSaved: Boolean?, tagName: String?, tagSlug: String?) = NewsItem(
        7L, "api-7", "pub-7", "cursor-7", "Title", "Sport", date, "https://img.test/p.jpg",
        "https://img.test/{w}.jpg", "Header", readingTime, 2L, "https://slides.test/s", "https://site.test/a",
        true, userSaved, tagName, tagSlug, true,
    )

    @Test
    fun everyNewsParcelableComesBackWithAllItsFields() {
        val issue = IssueData(
            "i1", "Brand", "b.png", "About", LocalDate.of(2024, 3, 1), "c.jpg", 0.75f, true, "sku", "weekly",
            40, true, false, 11L, 12L, "t1", "Title", 12, 3, 4, 50,
        )
        // Every field of the issue is set, so any field on which the writer and the reader
        // disagree shows up here.
        assertEquals(issue, roundTrip(issue, IssueData.CREATOR))

        val page = PageInfo(3, Uri.parse("file:///pages/3.jpg"), "https://cdn.test/3.jpg")
        assertEquals(page, roundTrip(page, PageInfo.CREATOR))

        // TitledItem is compared field by field.
        val titled = roundTrip(TitledItem("i2", "Issue 2", true), TitledItem.CREATOR)
        assertEquals(listOf("i2", "Issue 2", true), listOf(titled.id, titled.title, titled.isChecked))

        val video = VideoItem("x8abc", PlayerType.Dailymotion)
        assertEquals(video, roundTrip(video, VideoItem.CREATOR))

        val consent = ConsentResult(true, ConsentStatus.GRANTED, ConsentCodes.SAVE_AND_EXIT)
        assertEquals(consent, roundTrip(consent, ConsentResult.CREATOR))

        val category = Category(5L, "cat-5", "sport", "Sport", 2, true, CategoryType.TAG)
        assertEquals(category, roundTrip(category, Category.CREATOR))

        val item = news(readingTime = 4, userSaved = false, tagName = "Foot", tagSlug = "foot")
        // The news items are compared through their string forms.
        assertEquals(item.toString(), roundTrip(item, NewsItem.CREATOR).toString())

        assertEquals(Tag("Foot", "foot"), roundTrip(Tag("Foot", "foot"), Tag.CREATOR))

        val placement = PrerollPlacement(
            PrerollImaConfig("https://ads.test/vast", 2.5f, true),
            PrerollFreewheelConfig(42, false, "%d s left", true),
            PrerollDailymotionConfig("ads=1"),
        )
        val readPlacement = roundTrip(placement, PrerollPlacement.CREATOR)
        // ima and dailymotion are compared by equality, while freewheel is checked field by field
        // below.
        assertEquals(placement.ima, readPlacement.ima)
        assertEquals(placement.dailymotion, readPlacement.dailymotion)
        val freewheel = readPlacement.freewheel!!
        assertEquals(listOf<Any?>(42, false, "%d s left", true),
            listOf(freewheel.zoneId, freewheel.autoPlay, freewheel.remainingTimeSentence, freewheel.debugAds))
    }

    @Test
    fun absentOptionalFieldsComeBackAbsent() {
        // Named arguments leave the remaining fields at their defaults.
        val issue = IssueData(
            "i1", null, null, null, LocalDate.of(2024, 3, 1), null, 1f, false, null, null,
            favorite = false, titleId = null, title = null, number = 0,
        )
        assertEquals(issue, roundTrip(issue, IssueData.CREATOR))
        // An issue without a release date, as the issue query keeps it.
        val undated = issue.copy(releaseDate = null)
        // A null release date must also survive the parcel.
        assertEquals(undated, roundTrip(undated, IssueData.CREATOR))

        // A null page Uri comes back null.
        assertEquals(PageInfo(0, null, "https://cdn.test/0.jpg"), roundTrip(PageInfo(0, null, "https://cdn.test/0.jpg"), PageInfo.CREATOR))

        val item = roundTrip(news(readingTime = null, userSaved = null, tagName = null, tagSlug = null), NewsItem.CREATOR)
        // isPremium stays true from the helper, while the optional fields come back null.
        assertEquals(listOf(null, null, null, true), listOf(item.readingTime, item.userSaved, item.tag, item.isPremium))

        // An action code without a name travels as "none" and comes back as 0.
        assertEquals(
            ConsentResult(false, ConsentStatus.DECLINED, 0),
            roundTrip(ConsentResult(false, ConsentStatus.DECLINED, 99), ConsentResult.CREATOR),
        )

        val placement = roundTrip(PrerollPlacement(null, PrerollFreewheelConfig(), null), PrerollPlacement.CREATOR)
        assertNull(placement.ima)
        assertNull(placement.dailymotion)
        // Default freewheel values read back as zone 0, autoplay on, and no sentence or debug
        // flag.
        assertEquals(listOf<Any?>(0, true, null, null), placement.freewheel!!.let {
            listOf(it.zoneId, it.autoPlay, it.remainingTimeSentence, it.debugAds)
        })
        // A default ima config comes back equal to a fresh default one.
        assertEquals(PrerollImaConfig(), roundTrip(PrerollImaConfig(), PrerollImaConfig.CREATOR))
    }
}

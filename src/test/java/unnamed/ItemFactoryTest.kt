package unnamed

import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test

/** The issue item factory the title screen and the issue loader map issue rows with. */
class ItemFactoryTest {

    @Test
    fun anIssueRowBecomesTheIssueTheKioskShows() {
        val expected = IssueData(
            id = "i1", brandName = "Brand", brandImage = "b.png", brandDescription = "About",
            releaseDate = LocalDate.of(2024, 3, 1), cover = "c1.jpg", formatRatio = 0.75f, isFree = true,
            storeProductId = "sku-1", periodicity = "weekly", favorite = false, titleId = "t1", title = "Title", number = 12,
        )

        for (factory in listOf(ItemFactory.ZERO_KIND, ItemFactory.ONE_KIND)) {
            // Columns in the order CursorRowMapper2 passes them.
            val issue = factory("i1", "c1.jpg", "Title", "t1", 12L, LocalDate.of(2024, 3, 1), 0.75, "Brand", "b.png",
                "About", true, "sku-1", "weekly", false)
            assertEquals("kind ${factory.kind}", expected, issue)
        }
    }
}
